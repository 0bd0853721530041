/*
 * Holds public static final copies of the R.id values of the article layouts, so the article code
 * can reach these views through one class; the private constructor stops anyone from creating an
 * instance.
 */
package com.torrodex.coach.articles.login;

import com.geonaute.geonaute.R;

/** The view ids of the article layouts (article_form, article_list, article_detail, article_summary). */
public final class ViewIds {
    /**
     * Fields are kept in ASCII order of their names, with capitals before lower case
     * (detailTitleText comes before detailsLayout), so a new id goes at its place in that order.
     */
    public static final int actionsLayout = R.id.actionsLayout;
    /**
     * Each text input has a matching InputLayout id: address, email, name and phone.
     */
    public static final int addressInput = R.id.addressInput;
    public static final int addressInputLayout = R.id.addressInputLayout;
    public static final int captionText = R.id.captionText;
    public static final int detailPriceText = R.id.detailPriceText;
    public static final int detailSubtitleText = R.id.detailSubtitleText;
    /**
     * Price, subtitle and title texts come in a detail and a summary variant.
     */
    public static final int detailTitleText = R.id.detailTitleText;
    public static final int detailsLayout = R.id.detailsLayout;
    public static final int emailInput = R.id.emailInput;
    public static final int emailInputLayout = R.id.emailInputLayout;
    public static final int extraScroll = R.id.extraScroll;
    /**
     * The four feature texts are named One to Four, so in alphabetical order they run Four, One,
     * Three, Two.
     */
    public static final int featureFourText = R.id.featureFourText;
    public static final int featureOneText = R.id.featureOneText;
    public static final int featureScroll = R.id.featureScroll;
    public static final int featureThreeText = R.id.featureThreeText;
    public static final int featureTwoText = R.id.featureTwoText;
    public static final int footerText = R.id.footerText;
    public static final int formTitleText = R.id.formTitleText;
    public static final int genderGroup = R.id.genderGroup;
    public static final int itemList = R.id.itemList;
    public static final int maleRadio = R.id.maleRadio;
    public static final int nameInput = R.id.nameInput;
    public static final int nameInputLayout = R.id.nameInputLayout;
    public static final int oldPriceText = R.id.oldPriceText;
    public static final int otherRadio = R.id.otherRadio;
    public static final int phoneInput = R.id.phoneInput;
    public static final int phoneInputLayout = R.id.phoneInputLayout;
    public static final int photoImage = R.id.photoImage;
    public static final int primaryButton = R.id.primaryButton;
    public static final int progressBar = R.id.progressBar;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int statusText = R.id.statusText;
    public static final int submitButton = R.id.submitButton;
    public static final int summaryPriceText = R.id.summaryPriceText;
    public static final int summarySubtitleText = R.id.summarySubtitleText;
    public static final int summaryTitleText = R.id.summaryTitleText;
    public static final int tabScroll = R.id.tabScroll;

    /**
     * Private and empty, so the class cannot be instantiated from outside and carries only
     * constants.
     */
    private ViewIds() {
    }
}
