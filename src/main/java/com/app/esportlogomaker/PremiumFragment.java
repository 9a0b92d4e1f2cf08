/*
 * Shows the premium layout as a dialog fragment and forwards a tap on its purchase button to
 * whichever listener the host set. The listener field is read at click time, so a listener set
 * after the dialog is shown still gets the tap; with none set, the tap does nothing.
 */
package com.app.esportlogomaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * The premium offer as a full-screen dialog; its purchase button goes to the host's
 * OnPremiumButtonClickListener.
 */
public class PremiumFragment extends DialogFragment {

    private static final String TAG = "PremiumFragment";
    private OnPremiumButtonClickListener onPremiumButtonClickListener;

    public interface OnPremiumButtonClickListener {
        void onPremiumButtonClick();
    }

    /**
     * Replaces any earlier listener; passing null makes the button do nothing.
     */
    public void setOnPremiumButtonClickListener(OnPremiumButtonClickListener onPremiumButtonClickListener) {
        this.onPremiumButtonClickListener = onPremiumButtonClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.premium_layout, container, false);
        rootView.findViewById(R.id.premiumPurchaseBtn).setOnClickListener(view -> {
            if (onPremiumButtonClickListener != null) {
                onPremiumButtonClickListener.onPremiumButtonClick();
            }
        });
        return rootView;
    }
}
