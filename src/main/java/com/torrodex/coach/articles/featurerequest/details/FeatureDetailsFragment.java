/*
 * Details screen for one feature request: it shows the title, description, status, owner, date and
 * comment count, lets the user vote from the toolbar and opens the add-comment screen. onCreate
 * reads the request from the arguments and creates the presenter. setupContent then finds the
 * views, binds the request and asks the presenter to load comments, which come back through
 * showComments or showNoComments. Vote styling is applied by a VoteUiUpdater posted on the vote
 * layout, and votesChanged makes onDestroy ask the listener to refresh.
 */
package com.torrodex.coach.articles.featurerequest.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrodex.coach.articles.featurecomment.AddCommentFragment;
import com.torrodex.coach.articles.featuremodel.Comment;
import com.torrodex.coach.articles.featuremodel.CommentsResult;
import com.torrodex.coach.articles.featuremodel.FeatureRequest;
import com.torrodex.coach.articles.featuremodel.RequestStatus;
import com.torrodex.coach.articles.featuremodel.StatusChangeComment;
import com.torrodex.coach.articles.featurerequests.Refreshable;
import com.torrodex.coach.articles.featurerequests2.ListViewUtils;
import com.torrodex.coach.articles.featurerequests2.ReadMoreText;
import com.torrodex.coach.articles.featurerequests2.RelativeDateFormatter;
import com.torrodex.coach.articles.featurerequests2.StatusStyler;
import com.torrodex.coach.articles.instabug.ThemeAttributes;
import com.torrodex.coach.articles.featurerequest2.FeatureRequestToolbarFragment;
import com.torrodex.coach.articles.featurerequest2.ToolbarAction;
import com.torrodex.coach.articles.featurerequest2.ToolbarActionType;
import com.instabug.featuresrequest.R;

import java.util.ArrayList;

@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class FeatureDetailsFragment extends FeatureRequestToolbarFragment
        implements FeatureDetailsView {

    /**
     * Package-visible so ToggleDescriptionTask can flip it; while it is false, bindFeature shows
     * the description collapsed.
     */
    boolean descriptionExpanded = false;
    private FeatureRequest feature;
    private ListView commentsList;
    /**
     * Backing list of the adapter. showComments swaps in a new list instead of appending, so
     * comments from an earlier load never pile up.
     */
    private ArrayList comments = new ArrayList();
    private CommentsAdapter commentsAdapter;
    /**
     * The toolbar vote views are package-visible because VoteUiUpdater reads them; they stay null
     * when there is no toolbar layout.
     */
    LinearLayout voteActionLayout;
    TextView voteCountView;
    ImageView voteIconView;
    private LinearLayout noCommentsLayout;
    private TextView titleView;
    private TextView descriptionView;
    private TextView statusView;
    private TextView ownerView;
    private TextView dateView;
    private TextView commentCountView;
    private LinearLayout addCommentContainer;
    /**
     * Set by every toolbar vote tap, even one the null checks then skip, and read only in
     * onDestroy.
     */
    private boolean votesChanged = false;
    /**
     * Held only in this field and not in the arguments, so a fragment the system recreates has no
     * listener and onDestroy refreshes nothing.
     */
    private Refreshable listener;

    private void voteFeature() {
        votesChanged = true;
        if (presenter != null && feature != null) {
            ((FeatureDetailsPresenter) presenter).toggleVote(feature);
        }
    }

    /**
     * The presenter answers by calling navigateBack, which hands the back press to the host
     * activity if there is one.
     */
    private void goBack() {
        if (presenter != null) {
            ((FeatureDetailsPresenter) presenter).onBackRequested();
        }
    }

    /**
     * The request goes into the arguments bundle under key_feature, where onCreate reads it back
     * and where it survives recreation; the listener is only set on this instance.
     */
    public static FeatureDetailsFragment newInstance(FeatureRequest feature, Refreshable refreshable) {
        Bundle args = new Bundle();
        args.putSerializable("key_feature", feature);
        FeatureDetailsFragment fragment = new FeatureDetailsFragment();
        fragment.setListener(refreshable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.ib_fr_features_details_fragment;
    }

    @Override
    protected String getTitle3() {
        return getLocalizedString(R.string.feature_requests_details);
    }

    @Override
    protected ToolbarAction getLeftButtonAction() {
        return new ToolbarAction(
                R.drawable.ibg_core_ic_back,
                R.string.feature_request_go_back,
                this::goBack,
                ToolbarActionType.ICON);
    }

    /**
     * Any lookup here may return null, so later code checks each field before using it; the three
     * vote views are only looked up when toolbarLayout exists.
     */
    @Override
    protected void setupContent(View view, Bundle savedInstanceState) {
        RelativeLayout toolbarLayout = this.toolbarLayout;
        FeatureDetailsPresenter presenter = (FeatureDetailsPresenter) this.presenter;
        if (toolbarLayout != null) {
            voteActionLayout = toolbarLayout.findViewById(R.id.ib_feature_request_toolbar_vote_action_layout);
            voteCountView = toolbarLayout.findViewById(R.id.ib_toolbar_vote_count);
            voteIconView = toolbarLayout.findViewById(R.id.ib_toolbar_vote_icon);
        }
        descriptionView = view.findViewById(R.id.ib_fr_tv_feature_details_desc);
        titleView = view.findViewById(R.id.ib_fr_details_title);
        statusView = view.findViewById(R.id.instabug_txt_feature_request_status);
        dateView = view.findViewById(R.id.ib_txt_feature_request_date);
        ownerView = view.findViewById(R.id.ib_txt_feature_request_owner);

        TextView addCommentTxt = view.findViewById(R.id.tv_add_comment);
        commentCountView = view.findViewById(R.id.ib_features_request_comment_count);
        noCommentsLayout = view.findViewById(R.id.ib_fr_details_no_comments_layout);
        ImageView noComments = view.findViewById(R.id.ib_fr_details_no_comments_icon);
        commentsList = view.findViewById(R.id.instabug_feature_details_comments_list);
        addCommentContainer = view.findViewById(R.id.addCommentLayoutContainer);
        this.toolbarLayout = toolbarLayout;
        // The theme attribute lookup needs a context, so tinting is skipped when the fragment has
        // none.
        if (noComments != null && getContext() != null) {
            noComments.setColorFilter(ThemeAttributes.getThemeColor(getContext(), R.attr.ib_fr_no_comments_icon_color));
        }
        if (addCommentTxt != null) {
            addCommentTxt.setOnClickListener(this);
        }
        // A first adapter over the current comments list; showComments replaces both the list and
        // the adapter later.
        commentsAdapter = new CommentsAdapter(comments, this);
        if (commentsList != null) {
            commentsList.setAdapter(commentsAdapter);
        }
        // Binding and the comment load need both the presenter from onCreate and the request from
        // the arguments; if either is missing, the screen stays unbound and no comments load.
        if (presenter != null && feature != null) {
            bindFeature(feature);
            presenter.startTimerAsync(feature.getId());
            this.presenter = presenter;
        }
    }

    /**
     * Title, description and the closed-state controls are always applied. Owner, comment count,
     * status, date and vote styling need a context and are skipped without one.
     */
    public void bindFeature(FeatureRequest featureRequest) {
        this.feature = featureRequest;
        if (titleView != null) {
            titleView.setText(featureRequest.getTitle());
        }

        if (descriptionView != null) {
            // The description shows only when it is non-null, non-empty and not the text null in
            // any letter case, so NULL hides it just like an empty value.
            if (featureRequest.getDescription() != null && !featureRequest.getDescription().equalsIgnoreCase("null") && !TextUtils.isEmpty(featureRequest.getDescription())) {
                descriptionView.setVisibility(View.VISIBLE);
                // Passing !descriptionExpanded starts the text collapsed. The toggle task flips
                // the flag, so a later bind keeps whichever state the user picked.
                ReadMoreText.setTruncatedText(descriptionView,
                        featureRequest.getDescription(),
                        getLocalizedString(R.string.feature_request_str_more),
                        getLocalizedString(R.string.feature_request_str_less),
                        !descriptionExpanded,
                        new ToggleDescriptionTask(this));
            } else {
                descriptionView.setVisibility(View.GONE);
            }
        }

        if (addCommentContainer != null && voteActionLayout != null) {
            // A closed request hides the add-comment row and disables voting;
            // updateActionVisibility may change both again once comments arrive.
            if (featureRequest.isClosed()) {
                addCommentContainer.setVisibility(View.GONE);
                voteActionLayout.setEnabled(false);
            } else {
                addCommentContainer.setVisibility(View.VISIBLE);
                voteActionLayout.setEnabled(true);
            }
        }

        if (getContext() == null) {
            return;
        }

        if (ownerView != null) {
            // Same null, empty and literal null rules as the description; failing any of them
            // shows the anonymous owner text.
            ownerView.setText(featureRequest.getOwner() != null && !featureRequest.getOwner().equalsIgnoreCase("null")
                    && !TextUtils.isEmpty(featureRequest.getOwner()) ? getFormattedString(R.string.feature_request_owner, featureRequest.getOwner())
                    : getLocalizedString(R.string.feature_request_owner_anonymous));
        }

        if (commentCountView != null) {
            commentCountView.setText(getFormattedString(R.string.feature_request_comments_count, featureRequest.getCommentCount()));
        }

        StatusStyler.applyStatus(featureRequest.getStatus(), featureRequest.getStatusText(),
                statusView, getContext());

        // Format the feature's date
        if (dateView != null) {
            dateView.setText(RelativeDateFormatter.formatTimestamp(getContext(), featureRequest.getCreatedAt()));
        }

        // Posting defers the vote styling to the UI thread, running once the vote layout is
        // attached, and VoteUiUpdater rechecks the fragment state at that point.
        postUiUpdate(featureRequest);
    }

    @Override
    public void navigateBack() {
        if (getHostActivity() != null) {
            getHostActivity().onBackPressed();
        }
    }

    private void setListener(Refreshable listener) {
        this.listener = listener;
    }

    private void postUiUpdate(FeatureRequest featureRequest) {
        // Without the vote layout there is nothing to post on, so the vote styling is skipped
        // entirely.
        if (voteActionLayout != null) {
            voteActionLayout.post(new VoteUiUpdater(this, featureRequest));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new presenter is built on every creation, and it captures this fragment as its view in
        // its constructor.
        if (getArguments() != null) {
            feature = (FeatureRequest) getArguments().getSerializable("key_feature");
        }
        this.presenter = new FeatureDetailsPresenter(this);
    }

    /**
     * Adds one to the request's comment count, for example 3 becomes 4, then rebinds the screen so
     * the count text updates and starts another comment load; nothing happens without both a
     * request and a presenter.
     */
    public void incrementVotes() {
        if (feature != null) {
            if (presenter != null) {
                FeatureDetailsPresenter presenter = (FeatureDetailsPresenter) this.presenter;
                int commentCount = feature.getCommentCount();
                feature.setCommentCount(commentCount + 1);
                bindFeature(feature);
                presenter.startTimerAsync(feature.getId());
                this.presenter = presenter;
            }
        }
    }

    @Override
    public void onFeatureUpdated(FeatureRequest feature) {
        postUiUpdate(feature);
    }

    @Override
    public void showComments(CommentsResult result) {
        if (commentsList == null) {
            return;
        }
        // A new list and adapter are made before adding, so the rows shown are exactly this
        // result's comments with nothing left over from an earlier load.
        comments = new ArrayList();
        commentsAdapter = null;

        commentsAdapter = new CommentsAdapter(comments, this);
        commentsList.setAdapter(commentsAdapter);

        comments.addAll(result.getComments());
        commentsAdapter.notifyDataSetChanged();

        if (noCommentsLayout != null) {
            noCommentsLayout.setVisibility(View.GONE);
        }
        commentsList.invalidate();
        ListViewUtils.measureListViewHeight(commentsList);
    }

    @Override
    public void showNoComments() {
        if (noCommentsLayout != null) {
            noCommentsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Refresh happens only if the user tapped vote at least once while this screen lived and a
        // listener was supplied through newInstance.
        if (listener != null && votesChanged) {
            listener.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only for the add-comment text with a host activity and a request present. The
        // request's id goes to AddCommentFragment, which is passed with the fragment container id
        // and the name add_comment through the support fragment manager call chain.
        if (v.getId() == R.id.tv_add_comment && getHostActivity() != null && feature != null) {
            getHostActivity()
                    .getSupportFragmentManager()
                    .q()
                    .b(
                            R.id.instabug_fragment_container
                            , AddCommentFragment.newInstance(feature.getId())
                    )
                    .h("add_comment")
                    .j();
        }
    }

    @Override
    public void updateActionVisibility() {
        // With no comments, the visibility that bindFeature set from the closed flag stays as it
        // is.
        if (comments.size() <= 0) {
            return;
        }
        // Only the first status-change comment in list order decides: for example [plain, status
        // Completed, status Open] hides the add-comment row and disables voting. If either control
        // is null, the condition fails for every item and nothing changes.
        for (int i = 0; i < comments.size(); i++) {
            Comment item = (Comment) comments.get(i);
            if (item instanceof StatusChangeComment && addCommentContainer != null && voteActionLayout != null) {
                if (((StatusChangeComment) item).getStatus() == RequestStatus.Completed) {
                    addCommentContainer.setVisibility(View.GONE);
                    voteActionLayout.setEnabled(false);
                } else {
                    addCommentContainer.setVisibility(View.VISIBLE);
                    voteActionLayout.setEnabled(true);
                }
                break;
            }

        }
    }

    @Override
    protected void loadActions() {
        // Tapping this action calls voteFeature, which marks votesChanged and asks the presenter
        // to toggle the vote.
        actions.add(new ToolbarAction(
                -1,
                R.string.ib_feature_rq_str_votes,
                this::voteFeature,
                ToolbarActionType.VOTE));
    }

    @Override
    public void refreshComments() {
        ListViewUtils.measureListViewHeight(commentsList);
    }
}
