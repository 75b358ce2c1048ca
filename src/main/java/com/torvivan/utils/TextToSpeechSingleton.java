/*
 * Keeps one lazily created TextToSpeech engine, set to UK English once it initialises. Speaking
 * re-creates a missing engine from the current activity or from the ContentProvider context, in
 * that order. shutdown releases the engine and clears the field, so the next speak call builds a
 * new one.
 */
package com.torvivan.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.torvivan.utils.ads.lifecycle.AppLifecycleHandler;
import com.torvivan.utils.content_provider.ContextInitializer;

import java.util.Locale;

public class TextToSpeechSingleton {

    private static TextToSpeech textToSpeech;

    /**
     * Synchronized so concurrent first calls create only one engine.
     */
    public synchronized static void initTextToSpeech(Context context) {

        if (textToSpeech == null) {
            // the engine outlives the activity, so it and its listener keep only the application context
            final Context appContext = context.getApplicationContext();
            final String activityName = context.getClass().getSimpleName();
            textToSpeech = new TextToSpeech(appContext, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    // The field can be read here because the listener runs only after the
                    // constructor returns and the field is assigned.
                    textToSpeech.setLanguage(Locale.UK);
                    StaticHelpers.logDebug("TextToSpeech Initialised in Activity: " + activityName);
                } else {
                    Toast.makeText(appContext, "Language Not Supported", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }


    public static void speak(String text) {
        // QUEUE_FLUSH drops any utterance still queued or playing before this text.
        ensureInitialisedAndSpeak(() -> textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null));
    }

    public static void speak(String text, boolean slow) {
        ensureInitialisedAndSpeak(() -> {
            // The slower rate applies only to this call and is reset to 1 right after, so later
            // plain speak calls use the normal rate.
            if (slow) textToSpeech.setSpeechRate(0.925f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            if (slow) textToSpeech.setSpeechRate(1f);
        });
    }

    private static void ensureInitialisedAndSpeak(Runnable runnable) {
        if (textToSpeech == null) {
            StaticHelpers.logDebug("TextToSpeech found null, checking for a Valid Context");
            if (AppLifecycleHandler.getActivity() != null) {
                StaticHelpers.logDebug("TextToSpeechSingleton, Found Valid Activity Context!");
                TextToSpeechSingleton.initTextToSpeech(AppLifecycleHandler.getActivity());

            } else if (ContextInitializer.getInitializedContext() != null) {
                StaticHelpers.logDebug("TextToSpeechSingleton, Found Valid ContentProvider Context!");
                TextToSpeechSingleton.initTextToSpeech(ContextInitializer.getInitializedContext());
            }
        }
        // Re-checked because neither context may exist, which leaves the field null.
        if (textToSpeech != null) {
            StaticHelpers.tryCatch(runnable);
        } else {
            StaticHelpers.logDebug("No valid Context found to re-initialise the TextToSpeech component");
        }
    }

    public static void shutdown() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            // Clearing the field lets ensureInitialisedAndSpeak create a fresh engine later.
            textToSpeech = null;
        }
    }


}
