/*
 * Wraps an existing window callback so touch input can be sampled for a heatmap before the app
 * receives it. The constructor writes the display size and a layout height into the shared
 * heatmaps singleton and clears its point buffers. Each touch then turns pointer positions into
 * percentages of width and layout height, adding the scroll offset after the first sample, and
 * appends unseen points to a pipe-separated string and a point list. Every fifth three-finger
 * pointer-up opens or closes admin modes, and every Window.Callback method ends by delegating to
 * the wrapped callback and returning its result.
 */
package com.sylenor.heatmaps.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ListView;
import android.widget.ScrollView;

import com.sylenor.Sylenor;
import com.sylenor.heatmaps.gestureListeners.AZGestureListener;
import com.sylenor.heatmaps.gestureListeners.AZScaleGestureListener;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;
import com.sylenor.visualeditor.core.SylenorVisualEditor;

import java.util.ArrayList;

/*
    HeatmapsWindowCallback wraps the window callback to record Heatmaps touch points
    and forwards every window event to the original callback.
    Touch events are also passed to the gesture and scale gesture detectors.
 */

public class HeatmapsWindowCallback implements Window.Callback {
	
    private SylenorHeatmaps _azSylenorHeatmaps;
    private SylenorVisualEditor _azSylenorVisualEditor;
	/**
	 * Display size in pixels, filled in the constructor before getWholeViewHeight runs, so that
	 * method's fallback to size.y already has a value.
	 */
	Point size = new Point();
	/**
	 * The wrapped callback, set once in the constructor; every override below delegates to it.
	 */
	Window.Callback localCallback;
    private GestureDetector mDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    private Sylenor _sylenor;

	/**
	 * Needs a current activity: its context builds both gesture detectors and its display fills
	 * size. Resetting points to empty makes the next recorded touch become the central point.
	 */
	public HeatmapsWindowCallback(Window.Callback callback){
		Logger.log(LogLevelType.LogLevelInfo, "Init MyWindowCallback");
        this._sylenor = Sylenor.getInstance();
        _sylenor = Sylenor.getInstance();
        _azSylenorHeatmaps = SylenorHeatmaps.getInstance(Sylenor.getCurrentActivity().getApplicationContext());
        _azSylenorVisualEditor = SylenorVisualEditor.getInstance();
        mDetector = new GestureDetector(Sylenor.getCurrentActivity(), new AZGestureListener(Sylenor.getCurrentActivity().getApplicationContext()));
        mScaleGestureDetector = new ScaleGestureDetector(Sylenor.getCurrentActivity(), new AZScaleGestureListener((Sylenor.getCurrentActivity().getApplicationContext())));
        Sylenor.getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(size);
        _azSylenorHeatmaps.width = size.x;
        // At construction the root view may not be laid out yet and have height 0; the clamp in
        // getWholeViewHeight then returns 0, and dispatchTouchEvent retries on the first touch.
        _azSylenorHeatmaps.layoutHeight = getWholeViewHeight();
        _azSylenorHeatmaps.screenHeight = size.y;
        _azSylenorVisualEditor.screenHeight = size.y;
        _azSylenorHeatmaps.size = size;
        _azSylenorHeatmaps.points = "";
        _azSylenorHeatmaps.pointList = new ArrayList<Point>();
        _azSylenorHeatmaps.centralPoint = "";
        localCallback = callback;
	}

	/**
	 * Key events pass through unchanged; only touch input is sampled.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return localCallback.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return localCallback.dispatchKeyShortcutEvent(event);
	}

    /*
        Computes the layout height used for Heatmaps recording
        Use getScrollViewfromView to detect the scrollable view
        The height is clamped between the root view height and three times the root view height
        Falls back to the screen height
    */

    private int getWholeViewHeight(){
        // Takes the first child of the content frame and asks Helpers for a scrollable descendant,
        // passing the root height. A ScrollView with content is measured by its child, anything
        // else by its own height, each plus the content's relative top. Example: root 2000, child
        // 5000, top 200 gives min(max(5200, 2000), 6000) = 5200; a 7000 child is cut to 6000.
        try{
            View root = Sylenor.getCurrentActivity().getWindow().getDecorView().getRootView();
            View view = ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0);
            if(view instanceof ViewGroup){
                ViewGroup localScrollView = Helpers.getScrollViewfromView((ViewGroup) view, root.getHeight());
                if (localScrollView != null){
                    boolean isListView = false;          
                    if(localScrollView instanceof ListView){
                        isListView = true;
                    }
                    if(localScrollView instanceof ScrollView && localScrollView.getChildCount() > 0){
                        return Math.min(Math.max(localScrollView.getChildAt(0).getHeight() + Helpers.getRelativeTop(view), root.getHeight()), root.getHeight() * 3);
                    }
                    return Math.min(Math.max(localScrollView.getHeight() + Helpers.getRelativeTop(view), root.getHeight()), root.getHeight() * 3);
                }
            }
        }
        catch(Exception e){
            // Any failure, such as a missing content view or a failed cast, is logged and the
            // method falls through to the display height.
            Logger.log(LogLevelType.LogLevelError, "[getWholeViewHeight Exception] :" + e.getMessage(), e.getStackTrace());
        }
        return size.y;    
    }

    /*
        getScrollShift allows to get actual scroll Shift 
        For ListView scroll Shifted is based on first Visible Pos
        For ScrollView getScrollY method is used 
    */

    private int getScrollShift(){
        // Returns the vertical offset in pixels of the scrollable content, or 0 when no ListView
        // or ScrollView is found or an exception occurs. The search uses the stored screen height
        // rather than the root view height.
        try{
            View root = Sylenor.getCurrentActivity().getWindow().getDecorView().getRootView();
            View view = ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0);
            if(view instanceof ViewGroup){
                ViewGroup localScrollView = Helpers.getScrollViewfromView((ViewGroup) view, _azSylenorHeatmaps.screenHeight);
                if (localScrollView != null){
                    if(localScrollView instanceof ListView){
                        if (localScrollView.getChildCount() > 0) {
                            // A ListView recycles rows, so its scroll is estimated: rows above are
                            // counted at the first visible child's height, plus how far that child
                            // sits above the top. Example: position 10, height 120, top -50 gives
                            // 50 + 1200 = 1250.
                            return -localScrollView.getChildAt(0).getTop() + ((ListView)localScrollView).getFirstVisiblePosition() * localScrollView.getChildAt(0).getHeight();    
                         }
                         else{
                            return localScrollView.getScrollY();
                       }
                    }
                    else if(localScrollView instanceof ScrollView){
                        return localScrollView.getScrollY();
                        }
                }
            }

        }
        catch(Exception e){
            Logger.log(LogLevelType.LogLevelError, "[getScrollShift Exception] :" + e.getMessage(), e.getStackTrace());
        }
        return 0;
    }

    /*
     * dispatchTouchEvent is used to record HeapMaps 
     * Each touch point is stored as a percentage of the screen width and of the layout height,
     * points already recorded are skipped.
     *      
     * Five taps with 3 fingers open the Debug Mode / Visual Editor Mode dialogs,
     * or disable the mode that is currently active.
     */

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Retries the height here because the constructor may have run before layout, leaving 0,
		// which every y percentage would then be divided by.
		if (_azSylenorHeatmaps.layoutHeight == 0){
			_azSylenorHeatmaps.layoutHeight= getWholeViewHeight();
		}
        if (_azSylenorHeatmaps.screenHeight == 0){
            _azSylenorHeatmaps.screenHeight = size.y;
        }
        // Recording, the tap counter and the gesture detectors run only when the SDK is
        // initialized, a session exists and its ht flag is true; otherwise a warning is logged and
        // the event is still forwarded.
        if(_sylenor.isInitialized() && this._sylenor.getSession() != null){
            if(_sylenor.getSession().ht){
                for ( int i = 0; i < event.getPointerCount(); i ++){ 
                    // The first sample after a reset uses the primary pointer's raw coordinates
                    // without scroll shift and becomes both the central point and the start of
                    // points. Later pointers in the same event then take the else branch.
                    if (_azSylenorHeatmaps.points.isEmpty()){
                        //Set central point
                        _azSylenorHeatmaps.pointList.add(new Point(Math.round((Float)(event.getX() * 100 / _azSylenorHeatmaps.width)) , Math.round((Float)(event.getY() * 100 / _azSylenorHeatmaps.layoutHeight))));
                        _azSylenorHeatmaps.centralPoint = String.format("%.1f", (Float)(event.getX() * 100 /  _azSylenorHeatmaps.width)) + ";" +  String.format("%.1f",(Float)(event.getY() * 100 / _azSylenorHeatmaps.layoutHeight));
                        _azSylenorHeatmaps.points = _azSylenorHeatmaps.centralPoint;
                    }
                    else {
                        float widthRatio = event.getX(i) * 100 / _azSylenorHeatmaps.width;
                        // getScrollShift is added so y is measured against the full content, not
                        // the visible screen. Example: width 1080, x 540, y 300, shift 900,
                        // layoutHeight 2400 gives the key 50.0;50.0.
                        float heightRatio = (event.getY(i) + getScrollShift()) * 100 / _azSylenorHeatmaps.layoutHeight; 
                        String point = String.format("%.1f", (Float) widthRatio) + ";" + String.format(  "%.1f",(Float)heightRatio);
                        // Both sides are wrapped in pipes so a key only matches a whole entry; for
                        // example, 5.0;1.0 does not match inside 15.0;1.0. The list gets a rounded
                        // point only for keys new to the string, so each string entry has one list
                        // entry.
                        if (!("|" + _azSylenorHeatmaps.points + "|").contains("|" + point + "|")){
                            _azSylenorHeatmaps.pointList.add(new Point(Math.round(widthRatio) , Math.round(heightRatio)));
                            _azSylenorHeatmaps.points += "|" + point; 
                        }
                    }
                }
                /* When finger tap event is triggered with 3 fingers then popup counter is incremented */
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 3){ 
                    // A pointer-up with three pointers means one of three fingers lifted, since
                    // the count still includes the lifting pointer. Every fifth such event resets
                    // the counter to 0 and acts.
                    _azSylenorHeatmaps.setPopupCounter(_azSylenorHeatmaps.getPopupCounter() + 1);
                    Logger.log(LogLevelType.LogLevelInfo, "3 finger tap count [" + _azSylenorHeatmaps.getPopupCounter() + "]");
                    if (_azSylenorHeatmaps.getPopupCounter() >= 5){
                        _azSylenorHeatmaps.setPopupCounter(0);
                        // Acts only when the session's ma or me flag is set. An active mode is
                        // switched off, debug mode first, so when both are on only debug mode is
                        // cleared this time; otherwise a dialog is chosen by which flags are set.
                        if (_sylenor.getSession().ma || _sylenor.getSession().me) { 
                            if(_azSylenorHeatmaps.getDebugMode() || _azSylenorVisualEditor.isVisualEditorMode){
                                if (_azSylenorHeatmaps.getDebugMode()){
                                    _azSylenorHeatmaps.setDebugMode(false);
                                    // The root decor view is passed to manageRedBorder after the
                                    // debug flag has been changed.
                                    View view = (View)Sylenor.getCurrentActivity().getWindow().getDecorView().getRootView();
                                    _azSylenorHeatmaps.manageRedBorder(view);
                                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(Sylenor.getCurrentActivity());
                                    builderSingle.setTitle(Helpers.FormatPopinText("Heatmaps Mode"))
                                    .setMessage(Helpers.FormatPopinText("Heatmaps Mode disabled"))
                                    .setNeutralButton(Helpers.FormatPopinText("Ok"), new DialogInterface.OnClickListener() {
                                                                // The Ok button only dismisses; the mode is already
                                                                // off before the dialog shows.
                                                                public void onClick(DialogInterface di, int position) {
                                                                    if (di != null){
                                                                        di.dismiss();
                                                                    }
                                                                }
                                                            });                    
                                    builderSingle.show();
                                }
                                else {
                                    _azSylenorVisualEditor.isVisualEditorMode = false;
                                    // Visual editor mode is cleared and disconnect is called
                                    // before the border update and the dialog.
                                    _azSylenorVisualEditor.disconnect();
                                    View view = (View)Sylenor.getCurrentActivity().getWindow().getDecorView().getRootView();
                                    _azSylenorHeatmaps.manageRedBorder(view);
                                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(Sylenor.getCurrentActivity());
                                    builderSingle.setTitle(Helpers.FormatPopinText("Visual Editor Mode"))
                                    .setMessage(Helpers.FormatPopinText("Visual Editor Mode disabled"))
                                    .setNeutralButton(Helpers.FormatPopinText("Ok"), new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface di, int position) {
                                                                    if (di != null){
                                                                        di.dismiss();
                                                                    }
                                                                }
                                                            });                        
                                    builderSingle.show();                                
                                }
                            }
                            else {
                                // With both flags a choice dialog is shown, with only ma the admin
                                // dialog, and otherwise, meaning only me is set, the visual editor
                                // dialog.
                                if (_sylenor.getSession().ma && _sylenor.getSession().me){
                                    _sylenor.displayChoiceDialog(); // Display Choice between Debug Mode & Visual Editor Mode
                                }
                                else if (_sylenor.getSession().ma){
                                    _azSylenorHeatmaps.displayAdminDialog();
                                }
                                else{
                                    _azSylenorVisualEditor.displayVisualEditorDialog();
                                }                            
                            }
                        }
                    }
                }
                // Both detectors see every event that reached recording, including the
                // three-finger taps, after the point sampling.
                mDetector.onTouchEvent(event);
                mScaleGestureDetector.onTouchEvent(event);              
            }
            else // Heatmaps is disabled.
                Logger.log(LogLevelType.LogLevelWarning, "Heatmaps disabled");
        }
        else
            Logger.log(LogLevelType.LogLevelWarning, "SDK not initilized");
		// Forwarding happens on every path, so recording never consumes a touch; the return value
		// is the wrapped callback's.
		return localCallback.dispatchTouchEvent(event);
	}

	/**
	 * Trackball and generic motion events, such as mouse or joystick input, are forwarded without
	 * being recorded.
	 */
	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return localCallback.dispatchTrackballEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return localCallback.dispatchGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return localCallback.dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public View onCreatePanelView(int featureId) {
		return localCallback.onCreatePanelView(featureId);
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return localCallback.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return localCallback.onPreparePanel(featureId, view, menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return localCallback.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return localCallback.onMenuItemSelected(featureId, item);
	}

	/**
	 * Window lifecycle and attribute callbacks are pure pass-throughs; no heatmap state is reset
	 * here.
	 */
	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
		localCallback.onWindowAttributesChanged(attrs);
	}

	@Override
	public void onContentChanged() {
		localCallback.onContentChanged();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		localCallback.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onAttachedToWindow() {
		localCallback.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		localCallback.onDetachedFromWindow();
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		localCallback.onPanelClosed(featureId, menu);
	}

	@Override
	public boolean onSearchRequested() {
		return localCallback.onSearchRequested();
	}

	/**
	 * Action mode callbacks return the wrapped callback's result unchanged, so the app's own
	 * action mode handling is kept.
	 */
	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		return localCallback.onWindowStartingActionMode(callback);
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		localCallback.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		localCallback.onActionModeFinished(mode);
	}
}
