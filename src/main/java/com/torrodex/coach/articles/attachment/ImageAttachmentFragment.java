/*
 * Fragment that shows one image attachment scaled to fit the screen. The image source is stored
 * under the "img_url" key in the arguments and in the saved state, and onCreate restores it from
 * there. After the view is created, the fragment subtracts a 24dp margin from the screen size to
 * get size limits. A valid URL is handed to AttachmentViewerTask on a background thread, and any
 * other value goes straight to BitmapUtils.r with the image view and those limits. displayBitmap
 * shows a finished bitmap and hides the progress bar.
 */
package com.torrodex.coach.articles.attachment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.executor.TaskRunner;
import com.instabug.chat.R;
import com.instabug.library.util.BitmapUtils;
import com.instabug.library.view.ScaleImageView;

@SuppressLint({"ERADICATE_FIELD_NOT_INITIALIZED", "ERADICATE_FIELD_NOT_NULLABLE"})
public class ImageAttachmentFragment extends Fragment {

    String imageUrl;
    private ProgressBar progressBar;
    ScaleImageView imageView;
    private float maxWidth, maxHeight;

    // The key written here must match the one onCreate and onSaveInstanceState use, or the URL is
    // lost.
    public static ImageAttachmentFragment newInstance(String imageUrl) {
        ImageAttachmentFragment imageAttachmentFragment = new ImageAttachmentFragment();
        Bundle args = new Bundle();
        args.putString("img_url", imageUrl);
        imageAttachmentFragment.setArguments(args);
        return imageAttachmentFragment;
    }

    // A null bitmap counts as a failed load, and the toast appears only while an activity is
    // attached. The progress bar is hidden on success and on failure, so this must run while the
    // view exists.
    final void displayBitmap(Bitmap bitmap) {
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
        else if (getActivity() != null)
            Toast.makeText(getActivity(), R.string.instabug_str_image_loading_error, Toast.LENGTH_SHORT).show();
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
    }


    // densityDpi/160 is the scale from the 160 dpi baseline; at 480 dpi, 24dp gives 24 * 3 = 72
    // px.
    public float dpToPx(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over saved state; if neither holds the key, imageUrl stays
        // null.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("img_url");
        } else if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("img_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.instabug_fragment_image_attachment_viewer, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.instabug_attachment_progress_bar);
        imageView = (ScaleImageView) view.findViewById(R.id.instabug_img_attachment);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped so the destroyed views are not held; from here until the
        // next onCreateView, both fields are null.
        imageView = null;
        progressBar = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putString("img_url", imageUrl);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity there is no window to measure, so nothing is loaded.
        if (getActivity() == null)
            return;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: at 320 dpi the margin is 48 px, so a 1080x1920 screen gives maxWidth 1032 and
        // maxHeight 1872.
        int margin = (int) dpToPx(24f, getActivity());
        maxWidth = (float) (displayMetrics.widthPixels - margin);
        maxHeight = (float) (displayMetrics.heightPixels - margin);

        // URLUtil.isValidUrl chooses the path: a valid URL is loaded off the main thread, and
        // anything else, null included, goes to BitmapUtils.r.
        if (URLUtil.isValidUrl(imageUrl))
            TaskRunner.runInBackground(new AttachmentViewerTask(this));
        else
            BitmapUtils.r(imageUrl, imageView, maxWidth, maxHeight);
    }
}
