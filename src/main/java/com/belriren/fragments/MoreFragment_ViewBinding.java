/*
 * Fills each view field of a MoreFragment from its inflated layout, one lookup per field.
 * Utils.findRequiredViewAsType throws if an id is absent or the view has another type, and the
 * quoted description names the field in that message.
 */
package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

/**
 * ButterKnife.bind in MoreFragment finds this class by the target's name plus the _ViewBinding
 * suffix, so renaming or moving either class breaks the lookup.
 */
public class MoreFragment_ViewBinding implements Unbinder {
    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
        target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
        target.rlytCertifications = Utils.findRequiredViewAsType(source, R.id.rlyt_certifications, "field 'rlytCertifications'", RelativeLayout.class);
        target.rlytCoolGear = Utils.findRequiredViewAsType(source, R.id.rlyt_cool_gear, "field 'rlytCoolGear'", RelativeLayout.class);
        target.rlytDirectory = Utils.findRequiredViewAsType(source, R.id.rlyt_directory, "field 'rlytDirectory'", RelativeLayout.class);
        target.rlytEvents = Utils.findRequiredViewAsType(source, R.id.rlyt_events, "field 'rlytEvents'", RelativeLayout.class);
        target.rlytFaqs = Utils.findRequiredViewAsType(source, R.id.rlyt_faqs, "field 'rlytFaqs'", RelativeLayout.class);
        target.rlytHistory = Utils.findRequiredViewAsType(source, R.id.rlyt_history, "field 'rlytHistory'", RelativeLayout.class);
        target.rlytMedia = Utils.findRequiredViewAsType(source, R.id.rlyt_media, "field 'rlytMedia'", RelativeLayout.class);
        target.rlytMila = Utils.findRequiredViewAsType(source, R.id.rlyt_mila, "field 'rlytMila'", RelativeLayout.class);
        target.rlytNews = Utils.findRequiredViewAsType(source, R.id.rlyt_news, "field 'rlytNews'", RelativeLayout.class);
        target.rlytResources = Utils.findRequiredViewAsType(source, R.id.rlyt_resources, "field 'rlytResources'", RelativeLayout.class);
        target.rlytSafety = Utils.findRequiredViewAsType(source, R.id.rlyt_safety, "field 'rlytSafety'", RelativeLayout.class);
        target.rlytSettings = Utils.findRequiredViewAsType(source, R.id.rlyt_settings, "field 'rlytSettings'", RelativeLayout.class);
        target.txtCertifications = Utils.findRequiredViewAsType(source, R.id.txt_more_certifications, "field 'txtCertifications'", TextView.class);
        target.txtCoolGear = Utils.findRequiredViewAsType(source, R.id.txt_more_cool_gear, "field 'txtCoolGear'", TextView.class);
        target.txtDirectory = Utils.findRequiredViewAsType(source, R.id.txt_more_directory, "field 'txtDirectory'", TextView.class);
        target.txtEvents = Utils.findRequiredViewAsType(source, R.id.txt_more_events, "field 'txtEvents'", TextView.class);
        target.txtFaqs = Utils.findRequiredViewAsType(source, R.id.txt_more_faqs, "field 'txtFaqs'", TextView.class);
        target.txtHistory = Utils.findRequiredViewAsType(source, R.id.txt_more_history, "field 'txtHistory'", TextView.class);
        target.txtMedia = Utils.findRequiredViewAsType(source, R.id.txt_more_media, "field 'txtMedia'", TextView.class);
        target.txtMila = Utils.findRequiredViewAsType(source, R.id.txt_more_mila, "field 'txtMila'", TextView.class);
        target.txtNews = Utils.findRequiredViewAsType(source, R.id.txt_more_news, "field 'txtNews'", TextView.class);
        target.txtResources = Utils.findRequiredViewAsType(source, R.id.txt_more_resources, "field 'txtResources'", TextView.class);
        target.txtSafety = Utils.findRequiredViewAsType(source, R.id.txt_more_safety, "field 'txtSafety'", TextView.class);
        target.txtSettings = Utils.findRequiredViewAsType(source, R.id.txt_more_settings, "field 'txtSettings'", TextView.class);
    }

    /**
     * The target is never stored, so MoreFragment's fields keep pointing at the old views after
     * this call.
     */
    @Override
    public void unbind() {
        // No references are held here, so there is nothing to clear.
    }
}
