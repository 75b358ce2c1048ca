/*
 * Feeds a RecyclerView dashboard of activity cards and can add one extra game card, depending on a
 * Firebase Remote Config flag. The constructor copies the items into imageItemList and may insert
 * a plain Object placeholder, which getItemViewType maps to the game card layout. Each activity
 * card's click plays a title sound from the shared static MediaPlayer. After a delay it opens the
 * matching screen, with an interstitial ad in between once the static click counter reaches three.
 * The constructor also stores the item list in a static field, so that ViewHolder.bind can recover
 * each item's original index without the placeholder offset.
 */
package com.torvivan.adapters;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvivan.MarathiKidsApp.Directions;
import com.torvivan.MarathiKidsApp.MyPaint;
import com.torvivan.MarathiKidsApp.SubTaskActivity;
import com.torvivan.educationapp.R;
import com.torvivan.utils.ChromeTabHandler;
import com.torvivan.utils.ads.ad_loader.InterstitialAdLoader;
import com.torvivan.utils.ads.networks.admob.AdmobHandler;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_ACTIVITY = 0;
    public static final int ITEM_GAMEZOP = 1;

    /**
     * Static click counter shared by every card and adapter instance; it is reset to zero whenever
     * an ad is shown or an ad load is requested.
     */
    private static int adIndex;

    /**
     * Holds every ImageItem plus at most one placeholder Object, so its indexes can be one higher
     * than those in list.
     */
    private final ArrayList<Object> imageItemList = new ArrayList<>();

    /**
     * Static so that the static ViewHolder can reach it; whichever adapter was constructed last
     * decides the indexes that bind computes.
     */
    private static List<ImageItem> list;
    private final FirebaseRemoteConfig remoteConfig;
    /**
     * A single static player shared by all cards, so a new title sound replaces the one that is
     * playing.
     */
    public static MediaPlayer mediaPlayer;

    public MainAdapter(FirebaseRemoteConfig remoteConfig, ArrayList<ImageItem> imageItems) {
        this.remoteConfig = remoteConfig;
        imageItemList.addAll(imageItems);
        list = imageItems;
        boolean showGamezopDashboardCard = remoteConfig.getBoolean("show_gamezop_cards_marathi");
        if (showGamezopDashboardCard) {
            // The placeholder goes at size/2 - 1; for example, 26 items put it at index 12. The
            // item list needs at least two entries here, because sizes 0 and 1 give index -1,
            // which ArrayList.add rejects.
            imageItemList.add(list.size() / 2 - 1, new Object());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ITEM_ACTIVITY gets the game card layout.
        if (viewType == ITEM_ACTIVITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_grid, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gamezop_card, parent, false);
            return new ViewHolder.GamezopViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Game card holders need no binding, because their click handler is set up in their
        // constructor.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind((ImageItem) imageItemList.get(holder.getBindingAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        if (imageItemList == null) {
            return 0;
        } else {
            return imageItemList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The flag is read again on every call. When it is on, anything that is not an ImageItem
        // is taken to be the placeholder; when it is off, every row is an activity card.
        boolean showGamezopDashboardCard = remoteConfig.getBoolean("show_gamezop_cards_marathi");
        if (showGamezopDashboardCard) {
            if (imageItemList.get(position) instanceof ImageItem) {
                return ITEM_ACTIVITY;
            } else {
                return ITEM_GAMEZOP;
            }
        } else {
            return ITEM_ACTIVITY;
        }

    }

    /**
     * Static nested holder for activity cards; it reaches the adapter's state only through the
     * static list, mediaPlayer and adIndex fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final TextView textView;
        private final ImageView imageView;

        public void bind(ImageItem imageItem) {

            // indexOf compares with equals and returns the item's index in the list without the
            // placeholder. That index picks the sound, the delay and the screen to open.
            int position = list.indexOf(imageItem);
            Glide.with(itemView).load(imageItem.getBitmap()).into(imageView);
            textView.setText(imageItem.title);
            // Has 27 entries, and the last three repeat the same resource. Indexes 0 to 24 play
            // their own title sound, and index 25 never plays one.
            int sound[] = {
                    R.raw.title1,
                    R.raw.title2,
                    R.raw.title3,
                    R.raw.title4,
                    R.raw.title5,
                    R.raw.title6,
                    R.raw.title7,
                    R.raw.title8,
                    R.raw.title9,
                    R.raw.title10,
                    R.raw.title11,
                    R.raw.title12,
                    R.raw.title13,
                    R.raw.title14,
                    R.raw.title15,
                    R.raw.title16,
                    R.raw.title17,
                    R.raw.title18,
                    R.raw.title19,
                    R.raw.title20,
                    R.raw.title21,
                    R.raw.title22,
                    R.raw.title23,
                    R.raw.title24,
                    R.raw.title25,
                    R.raw.title25,
                    R.raw.title25,
            };
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The counter goes up at click time but is checked only when the delayed task
                    // runs, so quick clicks during the delay all count.
                    adIndex++;
                    // Cards after index 5 wait 1000 ms before navigating and the first six wait
                    // 1900 ms, which gives the title sound time to play first.
                    int waitingTime = position > 5 ? 1000 : 1900;
                    //play the title sound, stopping the previously playing one
                    if (position != 25) {
                        //resetting mediaplayer instance to evade memory leak
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(context, sound[position]);
                        mediaPlayer.start();
                    }
                    // Position 25 opens a Play Store developer page with ACTION_VIEW right away,
                    // with no sound, no delay and no ad check.
                    if (position == 25) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio&hl=en"));

                        context.startActivity(intent);
                    } else {
                        // A Handler built with no Looper uses the looper of the current thread,
                        // which is the UI thread inside a click listener.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Example: the first and second clicks navigate directly; on the
                                // third, adIndex is 3 and the ad branch runs.
                                if (adIndex >= 3) {
                                    if (InterstitialAdLoader.isAdLoaded()) {
                                        adIndex = 0;
                                        // The callback starts the screen only after the ad is
                                        // dismissed or fails to show, so navigation waits for the
                                        // ad.
                                        AdmobHandler.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when fullscreen content is dismissed.
                                                startAppropriateActivity(context, position);
                                                Log.d("TAG", "The ad was dismissed.");
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                // Called when fullscreen content failed to show.
                                                startAppropriateActivity(context, position);
                                                Log.d("TAG", "The ad failed to show.");
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Called when fullscreen content is shown.
                                                Log.d("TAG", "The ad was shown.");
                                            }

                                        });
                                        // Shows the interstitial that the loader holds; the
                                        // callback set just above is attached to
                                        // AdmobHandler.interstitialAd.
                                        InterstitialAdLoader.showInterstitial();
                                    } else {
                                        // With no ad ready, the user is not kept waiting: the
                                        // screen opens at once, the counter resets, and a new load
                                        // is requested for a later turn.
                                        startAppropriateActivity(context, position);
                                        adIndex = 0;
                                        InterstitialAdLoader.loadInterstitial();
                                    }
                                } else {
                                    startAppropriateActivity(context, position);
                                }


                            }
                        }, waitingTime);

                    }

                }
            });
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The card's context is kept for creating the media player and starting activities
            // from the click handlers.
            context = itemView.getContext();
            this.textView = itemView.findViewById(R.id.grid_text);
            this.imageView = itemView.findViewById(R.id.grid_image);

        }

        /**
         * Positions 22 and 24 open their own screens, and every other position opens
         * SubTaskActivity. Position 25 never gets here, because the click handler deals with it
         * earlier.
         */
        void startAppropriateActivity(Context context, int position) {
            if (position == 22) {
                Intent directions = new Intent();
                directions.setClass(context, Directions.class);
                context.startActivity(directions);
            } else if (position == 24) {

                Intent myPaint = new Intent();
                myPaint.setClass(context, MyPaint.class);
                // MyPaint receives a fixed activity value of 1 and a fixed path string.
                myPaint.putExtra("activity", 1);
                myPaint.putExtra("path", "ghgh");
                context.startActivity(myPaint);

            } else {
                // The extra is 1-based: for example, the card at index 0 sends position 1.
                context.startActivity(new Intent(context, SubTaskActivity.class)
                        .putExtra("position", position + 1));
            }
        }

        /**
         * Holder for the single game card; its click is set up once in the constructor and does
         * not depend on the bound position.
         */
        static class GamezopViewHolder extends RecyclerView.ViewHolder {

            public GamezopViewHolder(@NonNull View itemView) {
                super(itemView);
                MaterialCardView cardView = itemView.findViewById(R.id.cardView);
                cardView.setOnClickListener(view -> ChromeTabHandler.launchGamezop(itemView.getContext()));
            }
        }
    }
}
