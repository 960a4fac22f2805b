package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import io.adjoe.sdk.SharedPreferencesProvider;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjoeApiClientTest {

    @Test
    public void configsReplaceTheStoredOnesOfTheirPrefixKeepingTheirTypes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdjoeApiClient.saveConfigs(null, context, "bundle_",
                new JSONArray("[{\"Name\":\"Old\",\"Value\":1}]"));

        AdjoeApiClient.saveConfigs(null, context, "bundle_", new JSONArray(
                "[{\"Name\":\"Size\",\"Value\":3},{\"Name\":\"Url\",\"Value\":\"/b\"},"
                        + "{\"Name\":\"On\",\"Value\":true},{\"Value\":9}]"));

        assertEquals(3, SharedPreferencesProvider.a(context, AdjoeUtils.SdkConfig.toKey("bundle_Size"), 0));
        assertEquals("/b", SharedPreferencesProvider.b(context, AdjoeUtils.SdkConfig.toKey("bundle_Url"), null));
        assertEquals(true, SharedPreferencesProvider.a(context, AdjoeUtils.SdkConfig.toKey("bundle_On"), false));
        assertFalse(SharedPreferencesProvider.a(context).containsKey(AdjoeUtils.SdkConfig.toKey("bundle_Old")));
    }
}
