package valvadex.ai_vinitchavarkar21.OpenAIV5;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void screen1StartsFromTheLauncherIntent() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valvadex.ai_vinitchavarkar21.OpenAIV5");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screen1 screen = (Screen1) Robolectric.buildActivity(type, intent).setup().get();
        assertEquals("OpenAI: Normal chat (Sam Rivera)", screen.getTitle().toString());
        assertEquals("0 tokens spent so far", screen.Label2.Text());
    }
}
