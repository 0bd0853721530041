/*
 * Applies visual-editor variations to the current screen and wires up conversion tracking, through
 * one lazily created shared instance. generateAllComponents flattens a view tree into
 * currentViewComponents, and the stored position of each variation or conversion is an index into
 * that list, so it must run before loadVariations. loadVariations reads the rows saved for the
 * current activity's class name and logs one view request per distinct variation id. It then
 * restyles each target view and attaches click listeners that log a conversion request on every
 * tap.
 */
package com.sylenor.abtesting;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.sylenor.Sylenor;
import com.sylenor.abtesting.model.Conversion;
import com.sylenor.abtesting.model.VeVariation;
import com.sylenor.utils.api.callback.EndEditCallback;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.database.model.ConversionModel;
import com.sylenor.utils.database.model.Request;
import com.sylenor.utils.database.model.VeRequestModel;
import com.sylenor.utils.database.model.VeVariationModel;
import com.sylenor.utils.general.CompositeOnClickListener;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.Logger;
import com.sylenor.visualeditor.model.Message;

import java.util.ArrayList;
import java.util.List;

import static com.sylenor.utils.logger.LogLevelType.LogLevelError;
import static com.sylenor.utils.logger.LogLevelType.LogLevelInfo;

public class ABTestVE {

    static ABTestVE sharedManager;

    public ArrayList<View> currentViewComponents = new ArrayList<>();
    boolean pageLoaded = false;

    private List<VeVariationModel> currentViewVeVariationModels = new ArrayList<>();
    private List<Conversion> currentViewConversions = new ArrayList<>();
    private int oldPosition = 0;
    private int currentPosition = 0;
    private Sylenor sylenor = Sylenor.getInstance();

    public static ABTestVE getInstance(){
        if (sharedManager == null){
            sharedManager = new ABTestVE();
        }
        return sharedManager;
    }

    /**
     * Pre-order depth-first walk: a LinearLayout holding a TextView and a FrameLayout with a
     * Button yields 0 LinearLayout, 1 TextView, 2 FrameLayout, 3 Button. Any object that is not a
     * View fails the cast with ClassCastException.
     */
    private void generateComponents(Object object){

        currentViewComponents.add((View) object);

        if (object instanceof ViewGroup){
            for(int i=0;i<((ViewGroup) object).getChildCount();i++){
                generateComponents(((ViewGroup) object).getChildAt(i));
            }
        }
    }

    public void setViewPagerVeModeListner(View object){

    }

    public void generateAllComponents(Object object){
        // A fresh list is assigned rather than the old one cleared, so positions always start at 0
        // for the new tree.
        currentViewComponents = new ArrayList<>();
        generateComponents(object);

        Logger.log(LogLevelInfo,"new components generated ["+currentViewComponents.size()+"]");
    }

    public void loadVariations(){
        // The activity's simple class name is the key under which saveVEVariations stored rows, so
        // only rows for the visible activity are applied.
        this.loadVariations(Sylenor.getCurrentActivity().getClass().getSimpleName());
    }

    private void updateView(int position, Message message, Resources resources){
        // With 3 collected views, position 3 gives 2 < 3 and is skipped, so a variation aimed at a
        // view this layout lacks does nothing.
        if (currentViewComponents.size()-1 < position)//skip positions beyond the collected components
            return;

        Helpers.updateView(currentViewComponents.get(position),null,message,resources,false, new EndEditCallback() {
            @Override
            public void onEditEnded() {
                Logger.log(LogLevelInfo,"Visual Editor variations applied");
            }
        });
    }

    private void addConversionListener(int elementPosition, List<VeRequestModel> requestModels){

        View v = currentViewComponents.get(elementPosition);

        CompositeOnClickListener compositeOnClickListener = new CompositeOnClickListener();

        View.OnClickListener vcl = Helpers.getOnClickListener(v);

        // A view that already has a CompositeOnClickListener is left alone, so repeated loads do
        // not stack duplicate conversion listeners, and request models from later loads are not
        // added to it.
        if (vcl instanceof CompositeOnClickListener)
            return;

        // The view's existing listener is added to the composite before the conversion listeners,
        // so the app's own click handling is kept.
        v.setOnClickListener(compositeOnClickListener);
        if (vcl != null)
            compositeOnClickListener.addOnClickListener(vcl);

        // One listener is added per request model, so one click writes one row for each variation
        // id of the conversion.
        for (VeRequestModel requestModel: requestModels) {
            compositeOnClickListener.addOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                try {
                    // A new model is built on every click so each tap gets its own timestamp
                    // instead of reusing the template row.
                    VeRequestModel newVERequestModel = new VeRequestModel();
                    newVERequestModel.rt = requestModel.rt;
                    newVERequestModel.vi = requestModel.vi;
                    newVERequestModel.ts = String.valueOf(System.currentTimeMillis());

                    DBHelper.getInstance().insertVERequestModel(newVERequestModel);

                    Logger.log(LogLevelInfo, "conversion recorded successfully");
                } catch (Exception e) {
                    Logger.log(LogLevelInfo, "conversion record problem \n Details :" + e.getMessage());
                }
                }
            });
        }
    }

    /**
     * delete all variations
     */
    public void removeAllVariations(){
        DBHelper.getInstance().removeAllVariations();
    }

    /**
     * delete all conversions
     */
    public void removeAllConversions(){
        DBHelper.getInstance().removeAllConversions();
    }

    /**
     * save variatons and conversions of Visual editor
     * @param veVariation
     */
    public void saveVEVariations(VeVariation veVariation){

        // Null lists are skipped; each entry is stored tagged with the screen's class name, which
        // is the key loadVariations later queries by.
        if (veVariation.variations != null) {
            for (int i = 0; i < veVariation.variations.size(); i++) {
                DBHelper.getInstance().insertVEVariation(new VeVariationModel(veVariation.className, veVariation.variations.get(i)));
            }
        }

        if (veVariation.conversions != null) {
            for (int i = 0; i < veVariation.conversions.size(); i++) {
                DBHelper.getInstance().insertConversionModel(new ConversionModel(veVariation.className, veVariation.conversions.get(i)));
            }
        }

    }

    /**
     * Only the loaded variation and conversion lists are reset; the collected views in
     * currentViewComponents are kept.
     */
    public void reinitComponents(){
        currentViewVeVariationModels = new ArrayList<>();
        currentViewConversions = new ArrayList<>();
    }

    /**
     * Returns null instead of throwing when the read fails, so callers must handle null as well as
     * an empty list.
     */
    public List<VeVariationModel> getVeVariations(String className){
        try {
            return DBHelper.getInstance().getAllVeVariations(className);
        }catch (Exception e){
            Logger.log(LogLevelError,e.getMessage());
            return null;
        }


    }

    private void loadVariations(final String currentClassName){

        currentViewConversions = new ArrayList<>();
        currentViewVeVariationModels = new ArrayList<>();

        currentViewConversions = DBHelper.getInstance().getAllConversions(currentClassName);
        currentViewVeVariationModels = DBHelper.getInstance().getAllVeVariations(currentClassName);

        Logger.log(LogLevelInfo,"Load Variations [class :"+currentClassName+" ] : [variations : "+currentViewVeVariationModels.size()+",currentConversions : "+currentViewConversions.size()+"]");

        // Tracks ids already logged so that several variations sharing one id, e.g. two rows with
        // id 7, produce a single view request for this load.
        List<Integer> currentVariationsIds= new ArrayList<>();

        for (int i=0;i<currentViewVeVariationModels.size();i++){

            VeVariationModel veVariationModel = currentViewVeVariationModels.get(i);
            Logger.log(LogLevelInfo,"Variation["+veVariationModel.variationId+"] [position:"+veVariationModel.position+",text:"+veVariationModel.text+",backgroundColor:"+veVariationModel.backgroundColor+",visibility:"+veVariationModel.visibility+",backgroundDrawable:"+veVariationModel.backgroundDrawable+"]");

            //add view request

            if (currentVariationsIds.indexOf(veVariationModel.variationId)<0) {
                currentVariationsIds.add(veVariationModel.variationId);

                VeRequestModel newVERequestModel = new VeRequestModel();
                newVERequestModel.rt = Request.REQUEST_TYPE_VIEW;
                newVERequestModel.vi = veVariationModel.variationId;
                newVERequestModel.ts = String.valueOf(System.currentTimeMillis());

                DBHelper.getInstance().insertVERequestModel(newVERequestModel);
            }

            // Each variation gets its own Message; an empty backgroundColor leaves the message's
            // background color unset.
            Message message = new Message();

            if (!veVariationModel.backgroundColor.isEmpty())
                message.background.color = veVariationModel.backgroundColor;

            // Stored drawable bytes are decoded back into a Bitmap for the message.
            if (veVariationModel.backgroundDrawable != null)
                message.background.drawableBmp = BitmapFactory.decodeByteArray(veVariationModel.backgroundDrawable, 0, veVariationModel.backgroundDrawable.length);

            message.text = veVariationModel.text;
            message.visibility = veVariationModel.visibility;

            // Position is resolved against currentViewComponents, so a stale component list
            // applies the change to the wrong view or skips it.
            updateView(veVariationModel.position,message,sylenor.getContext().getResources());
        }


        for (int i=0;i<currentViewConversions.size();i++){

            List<VeRequestModel> requestModels =new ArrayList<>();
            Conversion conversion = currentViewConversions.get(i);

            // A conversion with no variation ids still goes through addConversionListener, with an
            // empty list, so only the composite wrapper and any original listener are installed.
            if (conversion.variationIds!=null && conversion.variationIds.size()>0){
                for(int j=0;j<conversion.variationIds.size();j++){

                    int currentVariationId = conversion.variationIds.get(j);

                    // Helpers.getRecordType maps the conversion's type to the request type stored
                    // when the view is clicked.
                    requestModels.add(new VeRequestModel(currentVariationId,Helpers.getRecordType(conversion.type)));
                }
            }


            addConversionListener(conversion.position, requestModels);
        }

    }


}
