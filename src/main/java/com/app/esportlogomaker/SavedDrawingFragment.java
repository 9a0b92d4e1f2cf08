/*
 * Shows drawings saved in the app-private "drawinglogos" folder as a two-column grid, with a
 * preview card that opens when an image is tapped. Each image is paired with a text file of the
 * same base name: re-edit reads that text into the static savedTemplateData and opens
 * EditorActivity with the extra "template" set to "saved", and delete removes both files and
 * rebuilds the grid through initView. The adapter reports taps back through
 * SavedImageSelectedListener using positions into listLogos.
 */
package com.app.esportlogomaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.esportlogomaker.adapter.SavedDrawingAdapter;
import com.app.esportlogomaker.utils.Constants;
import com.bumptech.glide.Glide;
import com.example.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class SavedDrawingFragment extends Fragment implements SavedDrawingAdapter.SavedImageSelectedListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SavedDrawingFragment";
    /**
     * Static so the editor can read it after it starts; it is reset to null on every initView and
     * lookup so stale data is never reused.
     */
    public static String savedTemplateData;

    /**
     * Adapter positions index this list; it is rebuilt on every initView, so positions stay in
     * step with the files on disk.
     */
    ArrayList<File> listLogos;
    private String mParam1;
    private String mParam2;

    @BindView(R.id.recyclerviewsaveddrawing)
    RecyclerView recyclerviewsaveddrawing;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.drawinddatanotfound)
    TextView drawinddatanotfound;

    @BindView(R.id.savedImagePreview)
    ImageView savedImagePreview;

    @BindView(R.id.cardViewPerview)
    CardView cardViewPerview;

    @BindView(R.id.saveImagePreviewCancel)
    ImageView saveImagePreviewCancel;

    @BindView(R.id.shareImage)
    Button shareImage;

    public SavedDrawingFragment() {
        // Required empty public constructor
    }


    /**
     * Values are stored as arguments so they survive re-creation; SavedActivity passes nulls for
     * both.
     */
    public static SavedDrawingFragment newInstance(String param1, String param2) {
        SavedDrawingFragment fragment = new SavedDrawingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_saved_drawing, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        drawinddatanotfound.setVisibility(View.GONE);
        File logosStorageDir = new File(getActivity().getFilesDir(), "drawinglogos");
        File[] logos = logosStorageDir.listFiles();
        // The folder is never created here, so a missing folder yields null; the not-found text is
        // shown and no adapter is attached.
        if (logos == null) {
            drawinddatanotfound.setVisibility(View.VISIBLE);
            return;
        }
        // The adapter's list comes from Utils.getAllFile, while the emptiness check below uses the
        // raw entry count, which also includes the text files kept in the same folder.
        listLogos = Utils.getAllFile(logosStorageDir, "image");
        savedTemplateData = null;
        recyclerviewsaveddrawing.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SavedDrawingAdapter adapter = new SavedDrawingAdapter(getContext(), listLogos);
        adapter.setSavedDrawingSelectionListener(SavedDrawingFragment.this);
        recyclerviewsaveddrawing.setAdapter(adapter);
        if (logos.length == 0)
            drawinddatanotfound.setVisibility(View.VISIBLE);

        // Tapping cancel hides the preview card if it is showing.
        saveImagePreviewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewPerview.getVisibility() == View.VISIBLE)
                    cardViewPerview.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void onImageSelected(int pos, String fileName) {
        // The preview opens only while the card is hidden; further taps are ignored until cancel
        // closes it.
        if (cardViewPerview.getVisibility() != View.VISIBLE) {
            cardViewPerview.setVisibility(View.VISIBLE);
            // Loads a half-size thumbnail first, then the full image, into the preview.
            Glide.with(getContext()).load(listLogos.get(pos)).thumbnail(0.5f).into(savedImagePreview);
        }

    }

    String cipher(String text, int s) {
        int n = text.length();
        String result = "";
        for (int i = 0; i < n; i++) {
            if ((char) (text.charAt(i) + s) > 122) {

                result += (char) ((text.charAt(i) - (26 - s)));
            } else {
                result += (char) ((text.charAt(i) + s));
            }
        }
        return result;
    }

    @Override
    public void onImageReEditClick(String fileName) {
        // Derives the base name, for example "IMG_123.png" becomes "123", which is then matched
        // against "123.txt" while ignoring case.
        fileName = fileName.replaceAll("IMG_", "");
        fileName = fileName.replaceAll(".png", "");
        File file = null;

        savedTemplateData = null;
        File logosStorageDir = new File(getActivity().getFilesDir(), "drawinglogos");

        ArrayList<File> allFileData = Utils.getAllFile(logosStorageDir, "doc");
        if (allFileData != null && allFileData.size() > 0) {
            // The loop does not stop at the first hit, so the last matching file wins.
            for (File dataFile : allFileData) {
                if (dataFile.getName().equalsIgnoreCase(fileName + ".txt")) {
                    file = dataFile;
                }

            }
        }
        if (file != null) {
            try {
                StringBuilder totalText = new StringBuilder();
                // Lines are appended without separators, so the stored text is the file joined on
                // one line. A missing file makes the Scanner throw an IOException subtype, which
                // is caught, leaving savedTemplateData null.
                Scanner fileData = new Scanner(file);
                while (fileData.hasNextLine()) {
                    String line = fileData.nextLine();
                    totalText.append(line);
                }
                fileData.close();
                savedTemplateData = totalText.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null here means no matching text file was found or it could not be read, so the editor
        // is not opened.
        if (savedTemplateData == null) {
            Toast.makeText(getContext(), "file data not found", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), EditorActivity.class);
        intent.putExtra("template", "saved");
        // The hosting activity is finished, so back from the editor does not return to this list.
        getContext().startActivity(intent);
        getActivity().finish();

    }

    @Override
    public void onImageDeleteClick(int pos, String fileName) {
        // Nothing is deleted unless the user confirms with YES.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("Confirm");
        dialog.setMessage("Are you sure?");
        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Non-purchasers see the shared interstitial, when one exists, before the deletion
                // runs.
                if (!Constants.getisAppPurchase(getContext())) {
                    if (MainActivity.interstitialAd != null)
                        MainActivity.interstitialAd.show(getActivity());
                }

                String name = fileName.replaceAll("IMG_", "");
                name = name.replaceAll(".png", "");
                File file = null;
                savedTemplateData = null;
                File logosStorageDir = new File(getActivity().getFilesDir(), "drawinglogos");
                ArrayList<File> allFileData = Utils.getAllFile(logosStorageDir, "doc");
                if (allFileData != null && allFileData.size() > 0) {
                    for (File dataFile : allFileData) {
                        if (dataFile.getName().equalsIgnoreCase(name + ".txt")) {
                            file = dataFile;
                        }

                    }
                }
                // The text file is removed first, if found, then the image at the tapped position.
                if (file != null) {
                    file.delete();
                }
                listLogos.get(pos).delete();
                Toast.makeText(getContext(), "file deleted successfully", Toast.LENGTH_SHORT).show();
                // Rebuilds the list and the adapter so positions match the remaining files.
                initView();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog pop = dialog.create();
        pop.show();
    }
}
