package com.torrodex.coach.articles.pager;

import androidx.fragment.app.FragmentManager;

import com.torrodex.coach.articles.pageradapter.BaseFragmentPagerAdapter;
import com.torrodex.coach.articles.survey2.BaseSurveyFragment;

import java.util.List;

/**
 * Adapter used to provide pages of articles in the View Pager.
 */
public class ArticlePagerAdapter extends BaseFragmentPagerAdapter {
	private List articles;

    /**
     * @param articles List of articles that will be presented to the user in the View Pager.
     */
	public ArticlePagerAdapter(FragmentManager manager, List articles) {
		super(manager);
		this.articles = articles;
	}

	@Override
	public int getCount() {
		// The page count follows the list passed in, which is kept by reference.
		return articles.size();
	}

	@Override
	public BaseSurveyFragment getItem(int position) {
        // Every element must be a BaseSurveyFragment; any other element makes this cast throw
        // ClassCastException.
        return (BaseSurveyFragment)articles.get(position);
	}
}
