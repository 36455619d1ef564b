/*
 * Robolectric test of Facebook37729. The screen loads facebook_url in its WebView with a
 * WebViewChromeClient and answers a database quota request with twice the estimated size. It
 * answers geolocation prompts only after the geolocation preference is checked and the activity
 * has been paused and resumed.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    @Test
    public void showsPageAndAnswersPromptsAsPreferenceSays() {
        ActivityController<Facebook37729> controller = Robolectric.buildActivity(Facebook37729.class).setup();
        Facebook37729 facebook = controller.get();
        assertEquals(2, facebook.getSupportActionBar().getSelectedNavigationIndex());
        WebView webView = (WebView) ((ViewGroup) facebook.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(facebook.getString(R.string.facebook_url), shadowOf(webView).getLastLoadedUrl());
        WebChromeClient chromeClient = shadowOf(webView).getWebChromeClient();
        assertTrue(chromeClient instanceof WebViewChromeClient);

        List<Object> answers = new ArrayList<>();
        chromeClient.onGeolocationPermissionsShowPrompt("https://m.facebook.com", (origin, allow, retain) -> answers.add(origin + allow));
        // The estimated size is 300 and the callback gets 600, twice that. The geolocation prompt
        // just before this adds nothing while the preference is off.
        chromeClient.onExceededDatabaseQuota("", "", 0, 300, 0, quota -> answers.add(quota));
        assertEquals(List.of(600L), answers);

        MivorioPreferencesActivity settings = Robolectric.setupActivity(MivorioPreferencesActivity.class);
        ((CheckBoxPreference) settings.findPreference(settings.getString(R.string.pref_geolocation))).setChecked(true);
        // After a pause and resume with the preference checked, the next prompt is answered with
        // allow set to true for its origin.
        controller.pause().resume();
        chromeClient.onGeolocationPermissionsShowPrompt("https://m.facebook.com", (origin, allow, retain) -> answers.add(origin + allow));
        assertEquals(List.of(600L, "https://m.facebook.comtrue"), answers);
    }
}
