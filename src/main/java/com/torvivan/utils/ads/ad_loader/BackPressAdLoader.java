/*
 * Builds an exit-confirmation dialog whose custom layout shows a banner image that opens an
 * external page through ChromeTabHandler. init creates the loader, which inflates the layout and
 * prepares an AlertDialog.Builder; show then creates and displays a dialog from that builder.
 * Choosing Exit destroys any AdView in the layout and finishes the activity stack, while Cancel
 * dismisses the dialog and rebuilds the layout and builder, so the next show uses a freshly
 * inflated view.
 */
package com.torvivan.utils.ads.ad_loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.torvivan.Model.OtherApps;
import com.torvivan.educationapp.R;
import com.torvivan.utils.ChromeTabHandler;
import com.torvivan.utils.StaticHelpers;

public class BackPressAdLoader {

    Gson gson = new Gson();
    private MaterialCardView cardView;
    private TextView title;
    private ImageView imageView;
    private SharedPreferences backPressAlternation, preferences;
    private View view;
    private int retries = 0;
    private OtherApps otherApps;
    private AlertDialog alertDialog = null;
    private AlertDialog.Builder builder = null;
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    private final Activity activity;

    private BackPressAdLoader(Activity activity) {
        this.activity = activity;
        initBackPressAdLoader(activity);
    }

    /**
     * Runs from the constructor and again after each Cancel; each run replaces view, its child
     * references and builder, so earlier dialogs keep the old layout.
     */
    private void initBackPressAdLoader(Activity activity) {
        if (otherApps != null) otherApps = null;

        view = View.inflate(activity, R.layout.backpress_ad, null);
        cardView = view.findViewById(R.id.cardView);
        title = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.image_banner);

        // Two stores: a shared file named "other_apps_data" and the activity's own private
        // preferences.
        preferences = activity.getSharedPreferences("other_apps_data", Context.MODE_PRIVATE);
        backPressAlternation = activity.getPreferences(Context.MODE_PRIVATE);

        // setCancelable(false) means back presses and outside touches cannot close the dialog, so
        // only the two buttons do.
        builder = new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_launcher)
                .setTitle("Exit App")
                .setMessage("Are you sure to Exit the App?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> {
                    // Any AdView first child of the layout's banner_holder is destroyed before
                    // finishAffinity closes this activity and those below it in the same task.
                    StaticHelpers.disposeAdsInAView(view);
                    activity.finishAffinity();
                }).setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                    retries = 0;
                    // Rebuilds the layout and builder so the next show() creates its dialog from a
                    // newly inflated view.
                    initBackPressAdLoader(activity);
                });
        builder.setView(view);

        checkGamezopRC();
    }

    private void checkGamezopRC() {
        // The title is hidden, leaving the image as the visible content; its click uses the
        // clicked view's context, not the stored activity.
        imageView.setImageResource(R.drawable.gamezop_banner);
        title.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChromeTabHandler.launchGamezop(view.getContext());
            }
        });

    }

    /**
     * Each call creates a new dialog from the current builder and replaces alertDialog.
     */
    public synchronized void show() {
        alertDialog = builder.create();

        alertDialog.show();
        // getButton returns null until the dialog is shown, so the button styling must follow
        // show().
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
    }

    private RelativeLayout.LayoutParams getParams(Context context) {
        // Full width, fixed 250 dp height, centred horizontally within a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getHeightInPx(context));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    @SuppressWarnings("SameParameterValue")
    private static int getHeightInPx(Context context) {
        // Converts 250 dp to pixels with rounding: at density 2.75, 250 × 2.75 + 0.5 = 688.0, cast
        // to 688.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (250 * density + 0.5f);
    }

    /**
     * The constructor is private, so this factory is the only way to create a loader.
     */
    public static BackPressAdLoader init(Activity activity) {
        StaticHelpers.logDebug("BackPressAdLoader#init");
        return new BackPressAdLoader(activity);
    }




    private Activity getActivity() {
        return activity;
    }

}
