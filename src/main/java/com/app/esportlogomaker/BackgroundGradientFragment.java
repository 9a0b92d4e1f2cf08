/*
 * Shows a full-screen dialog where the user picks a two-color gradient, its style (linear or
 * radial) and its direction, previews it live, and passes the result to the host activity.
 * newInstance stores which target the gradient is for, and init reads it back, wires every
 * listener and paints the first preview. Tapping a swatch opens a color picker; its result goes
 * through pickedSwatch to update the stored colors and repaint the preview. The set button
 * dismisses the dialog and reports colors, style, orientation and target through
 * OnGradientPickListener, which the host context must implement.
 */
package com.app.esportlogomaker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.utils.Utils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class BackgroundGradientFragment extends DialogFragment implements View.OnClickListener, ColorPickerDialogListener {

    /**
     * Both gradient colors are static, so every instance shares them and they outlive the dialog:
     * reopening it in the same process shows the colors picked last time, not these defaults.
     */
    private static int start_Gradient_color = Color.parseColor("#03DAC5");
    private static int end_Gradient_color = Color.parseColor("#000000");
    private static final int DIALOG_ID = 0;
    public static final String GRADIENT_TYPE_KEY = "GRADIENT_TYPE_KEY";
    public static final String GRADIENT_TYPE_TEXT = "GRADIENT_TYPE_TEXT";
    public static final String GRADIENT_TYPE_LOGO = "GRADIENT_TYPE_LOGO";
    public static final String GRADIENT_TYPE_BACKGROUND = "GRADIENT_TYPE_BACKGROUND";
    /**
     * Replaced in init by the argument from newInstance; it stays BACKGROUND only when the
     * fragment has no arguments.
     */
    private String gradientType = GRADIENT_TYPE_BACKGROUND;
    public static final String LINEAR_GRADIENT = "LINEAR_GRADIENT";
    public static final String RADIAL_GRADIENT = "RADIAL_GRADIENT";
    public static final String SWEEP_GRADIENT = "SWEEP_GRADIENT";
    public static final String RECTANGLE = "RECTANGLE";
    /**
     * Null until init checks the linear button, so a preview is never built before a style is
     * chosen.
     */
    private String currentGradientType = null;
    /**
     * Eight direction codes, 1 to 8, passed unchanged to Utils.createCustomGradient and to the
     * listener; the image buttons set only BOTTOM_TOP, RIGHT_LEFT, BR_TL and TL_BR.
     */
    public static final int TOP_BOTTOM = 1;
    public static final int TR_BL = 2;
    public static final int RIGHT_LEFT = 3;
    public static final int BR_TL = 4;
    public static final int BOTTOM_TOP = 5;
    public static final int BL_TR = 6;
    public static final int LEFT_RIGHT = 7;
    public static final int TL_BR = 8;

    private int orientation=TOP_BOTTOM;

    /**
     * Tags telling colorPick and onColorSelected which swatch is being edited. pickedSwatch starts
     * at 0, which matches neither tag, so a color result before any pick changes neither color.
     */
    private int startSwatch =1;
    private int endSwatch=2;
    private int pickedSwatch;
    /**
     * Kept so init and the radio listener can look up views that have no bound field.
     */
    private View rootView;
    @BindView(R.id.set_gradient_btn)
    Button set_gradient_btn;
    @BindView(R.id.show_end_color)
    RelativeLayout show_end_color;
    @BindView(R.id.gradientShowLayout)
    RelativeLayout gradientShowLayout;
    @BindView(R.id.show_start_color)
    RelativeLayout show_start_color;
    private Context context;
    @BindView(R.id.gradient_styles)
    RadioGroup gradient_styles;

    @BindView(R.id.gradient_below)
    ImageView gradient_below;

    @BindView(R.id.gradient_left)
    ImageView gradient_left;


    @BindView(R.id.gradient_320)
    ImageView gradient_320;

    @BindView(R.id.gradient_390)
    ImageView gradient_390;

    /**
     * The cast fails with ClassCastException if the host context does not implement
     * OnGradientPickListener, so only such activities can show this dialog.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        onGradientPickListener = (OnGradientPickListener) context;
    }

    /**
     * The target tag travels in the arguments Bundle, which the framework restores when it
     * recreates the fragment.
     */
    public static BackgroundGradientFragment newInstance(String gradientType) {
        Bundle args = new Bundle();
        args.putString(GRADIENT_TYPE_KEY, gradientType);
        BackgroundGradientFragment fragment = new BackgroundGradientFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar must be turned off here, after super builds the dialog and before any
        // content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_background_gradient, container, false);
        // Fills the @BindView fields through BackgroundGradientFragment_ViewBinding; init uses
        // those fields, so this must come first.
        ButterKnife.bind(this, rootView);

        init();
        return rootView;
    }

    private void init() {

        if (getArguments() != null)
            gradientType = getArguments().getString(GRADIENT_TYPE_KEY);


        // The swatches start with the shared static colors, matching whatever the previous dialog
        // left.
        show_end_color.setBackgroundColor(end_Gradient_color);
        show_start_color.setBackgroundColor(start_Gradient_color);



        rootView.findViewById(R.id.set_gradient_btn).setOnClickListener(this);

        show_start_color.setOnClickListener(this);
        show_end_color.setOnClickListener(this);
        set_gradient_btn.setOnClickListener(this);

        gradient_styles = rootView.findViewById(R.id.gradient_styles);

        // Each of the four direction buttons stores its orientation, so the set button reports it
        // later, and rebuilds the preview with the current colors and style.
        gradient_below.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientation=BOTTOM_TOP;
                gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color, end_Gradient_color,
                        currentGradientType, orientation));
            }
        });

        gradient_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientation=RIGHT_LEFT;
                gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color, end_Gradient_color,
                        currentGradientType, orientation));
            }
        });

        gradient_320.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientation=BR_TL;
                gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color, end_Gradient_color,
                        currentGradientType, orientation));
            }
        });

        gradient_390.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientation=TL_BR;
                gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color, end_Gradient_color,
                        currentGradientType, orientation));
            }
        });

        // The linear case is tested first, so linear still works for text; any other check on a
        // text target is refused and currentGradientType keeps its previous value.
        gradient_styles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.linearRadioBtn) {
                    currentGradientType = LINEAR_GRADIENT;
                    gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color, end_Gradient_color,
                            currentGradientType, orientation));
                } else if (gradientType.equalsIgnoreCase(GRADIENT_TYPE_TEXT)) {

                    // The radial button is unchecked again so the visible choice matches the
                    // unchanged style.
                    RadioButton radialRadioBtn = rootView.findViewById(R.id.radialRadioBtn);
                    radialRadioBtn.setChecked(false);

                    Toast.makeText(context, "Radial gradient not supported on text", Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.radialRadioBtn) {
                    currentGradientType = RADIAL_GRADIENT;
                    gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color, end_Gradient_color,
                            currentGradientType, orientation));
                }
            }
        });
        // Checking the button fires the listener set above, which builds a preview with the
        // current orientation; the lines after it then force RIGHT_LEFT, so the first preview is
        // always a right-to-left linear gradient.
        RadioButton linearRadioBtn = rootView.findViewById(R.id.linearRadioBtn);
        linearRadioBtn.setChecked(true);
        currentGradientType = LINEAR_GRADIENT;
        orientation=RIGHT_LEFT;
        gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color, end_Gradient_color,
                LINEAR_GRADIENT, RIGHT_LEFT));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_gradient_btn:
                // The dialog is dismissed first; the listener may be null if the fragment was
                // never attached, and then nothing is reported.
                dismiss();
                if (onGradientPickListener != null)
                    onGradientPickListener.onGradientPick(
                            start_Gradient_color,
                            end_Gradient_color,
                            currentGradientType,orientation,gradientType);
                break;
            case R.id.show_start_color:
                colorPick(startSwatch);
                break;
            case R.id.show_end_color:
                colorPick(endSwatch);
                break;
            default:
                break;
        }
    }

    /**
     * The target swatch is stored in pickedSwatch because both pickers share DIALOG_ID, so
     * onColorSelected cannot tell them apart by its dialogId argument.
     */
    private void colorPick(int pickedSwatch) {
        int mColor = Color.parseColor("#000000");
        this.pickedSwatch=pickedSwatch;
        if (pickedSwatch==startSwatch)
            mColor= start_Gradient_color;
        else if (pickedSwatch==endSwatch)
            mColor= end_Gradient_color;
        // Custom picker without presets and with an alpha slider, so the colors chosen may carry
        // transparency.
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(DIALOG_ID)
                .setColor(mColor)
                .setShowAlphaSlider(true)
                .create();
        dialog.setColorPickerDialogListener(BackgroundGradientFragment.this);
        // Shown through the child fragment manager so the picker belongs to this dialog rather
        // than to the activity.
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // pickedSwatch decides which color changes; if it matches neither tag, only the repaint
        // below runs.
        if (pickedSwatch==startSwatch) {
            start_Gradient_color = color;
            show_start_color.setBackgroundColor(color);
        }
        else if (pickedSwatch==endSwatch) {
            end_Gradient_color = color;
            show_end_color.setBackgroundColor(color);
        }

        // The preview is rebuilt with both stored colors, the current style and orientation.
        gradientShowLayout.setBackground(Utils.createCustomGradient(new View(context), start_Gradient_color, end_Gradient_color, currentGradientType, orientation));

    }

    /**
     * Cancelling the picker leaves both colors as they were.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * ofView receives the GRADIENT_TYPE_* tag given to newInstance, so one host can tell text,
     * logo and background results apart.
     */
    public interface OnGradientPickListener {
        void onGradientPick(
                int sColor,
                int eColor,
                String gstyle,int orientation,String ofView);

    }

    /**
     * Set in onAttach from the host context.
     */
    OnGradientPickListener onGradientPickListener;
}
