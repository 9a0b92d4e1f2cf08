/*
 * Lists the images saved under the app's SaveFolder in a two-column grid and lets the user
 * preview, share or delete them. onCreateView binds the views and calls initView, which reads the
 * folder, builds the adapter and registers this fragment as its selection listener. A tap opens
 * the preview card and stores the position that the share button later uses. Delete asks for
 * confirmation, removes the file and runs initView again, so the grid is rebuilt from disk.
 * listLogos backs the adapter, and every position handed back is an index into it.
 */
package com.app.esportlogomaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.esportlogomaker.adapter.SavedLogosAdapter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedLogosFragment extends Fragment implements SavedLogosAdapter.SavedImageSelectedListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SavedLogosFragment";

    /**
     * Files in the order listFiles returned them; initView assigns a new list each time it runs,
     * and adapter positions index into the current one.
     */
    ArrayList<File> listLogos;
    /**
     * Position of the file shown in the preview card; the share button shares this one.
     */
    private int previewPos;
    private String mParam1;
    private String mParam2;

    @BindView(R.id.recyclerviewsavedlogos)
    RecyclerView recyclerviewsavedlogos;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.savedImagePreview)
    ImageView savedImagePreview;

    @BindView(R.id.cardViewPerview)
    CardView cardViewPerview;

    @BindView(R.id.saveImagePreviewCancel)
    ImageView saveImagePreviewCancel;

    @BindView(R.id.shareImage)
    Button shareImage;

    public SavedLogosFragment() {
        // Required empty public constructor
    }


    /**
     * Puts the two strings into the arguments bundle, which is kept when the fragment is
     * recreated; onCreate reads them back.
     */
    public static SavedLogosFragment newInstance(String param1, String param2) {
        SavedLogosFragment fragment = new SavedLogosFragment();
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
        View view = inflater.inflate(R.layout.fragment_saved_logos, container, false);
        // Binding has to come before initView, which uses the bound views.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        // EditorActivity saves the PNG / JPG images into files/SaveFolder
        listLogos = new ArrayList<>();
        // listFiles gives null when the folder does not exist yet or cannot be read; the list then
        // stays empty and the grid shows nothing.
        File[] logos = new File(getActivity().getFilesDir(), "SaveFolder").listFiles();
        if (logos != null)
            listLogos.addAll(Arrays.asList(logos));
        // The adapter is rebuilt on every call, so after a delete the grid shows the folder's
        // current contents.
        recyclerviewsavedlogos.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SavedLogosAdapter adapter = new SavedLogosAdapter(getContext(), listLogos);
        adapter.setSavedImageSelecterListener(SavedLogosFragment.this);
        recyclerviewsavedlogos.setAdapter(adapter);

        saveImagePreviewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the card; previewPos keeps its old value.
                if (cardViewPerview.getVisibility() == View.VISIBLE)
                    cardViewPerview.setVisibility(View.GONE);
            }
        });
        // The lambda reads previewPos at click time, so it shares whichever image onImageSelected
        // last put in the preview.
        shareImage.setOnClickListener(view -> onImageShareClick(previewPos));
    }

    @Override
    public void onImageSelected(int pos) {
        // While the card is visible, further selections are ignored, so the preview and previewPos
        // change only after cancel hides it.
        if (cardViewPerview.getVisibility() != View.VISIBLE) {
            previewPos = pos;
            cardViewPerview.setVisibility(View.VISIBLE);
            // Glide shows a half-size thumbnail first and then the full image.
            Glide.with(getContext()).load(listLogos.get(pos)).thumbnail(0.5f).into(savedImagePreview);
        }
    }

    @Override
    public void onImageShareClick(int pos) {
        // The URI comes from the FileProvider whose authority is the package name plus
        // ".provider"; getUriForFile throws IllegalArgumentException for a file outside the paths
        // that provider is configured for.
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", listLogos.get(pos));
        Log.i(TAG, "onImageShareClick: uri is : " + uri);

        // ACTION_SEND with the URI as EXTRA_STREAM; the chooser lets the user pick the target app
        // each time.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    @Override
    public void onImageDeleteClick(int pos) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("Confirm");
        dialog.setMessage("Are you sure?");
        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // pos refers to the list as it was when the dialog opened; initView then rereads
                // the folder and rebuilds the adapter, so the old positions are discarded.
                listLogos.get(pos).delete();
                Toast.makeText(getContext(), "file deleted successfully", Toast.LENGTH_SHORT).show();
                initView();
                dialog.dismiss();
            }
        });
        // NO only closes the dialog; nothing is deleted.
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
