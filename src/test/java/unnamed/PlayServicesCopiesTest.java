package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.internal.ads.zzcl;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesCopiesTest {

    @Test
    public void aesCipherDecryptsWhatItEncrypted() throws Exception {
        AesCipher cipher = new AesCipher(new SecureRandom());
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] data = "twenty bytes of data".getBytes(StandardCharsets.US_ASCII);

        String encoded = cipher.encrypt(key, data);

        assertEquals(48, StringCodec.decode(encoded, false).length);
        assertArrayEquals(data, cipher.decrypt(key, encoded));
    }

    @Test
    public void aesCipherRefusesAKeyThatIsNotSixteenBytes() {
        try {
            new AesCipher(new SecureRandom()).encrypt(new byte[15], new byte[1]);
            fail();
        } catch (zzcl expected) {
        }
    }

    @Test
    public void adRequestParcelReadsBackWhatItWrote() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        zzjj request = new zzjj(8, 99L, extras, 1, Arrays.asList("games", "coins"), true, 0, false, "ppid",
                null, null, "https://example.test", null, null, null, "agent", null, true);
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        zzjj read = zzjj.CREATOR.createFromParcel(parcel);

        assertEquals(8, read.versionCode);
        assertEquals(99L, read.birthday);
        assertEquals("v", read.extras.getString("k"));
        assertEquals(Arrays.asList("games", "coins"), read.keywords);
        assertTrue(read.isTestDevice && read.isDesignedForFamilies);
        assertEquals("https://example.test", read.contentUrl);
        assertEquals("agent", read.requestAgent);
        assertEquals(null, read.requestPackage);
        parcel.recycle();
    }

    @Test
    public void featureAndWakeLockCreatorsReadThePlayServicesParcelForm() {
        Parcel parcel = Parcel.obtain();
        new Feature("sms_code", 2, 5L).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Feature feature = (Feature) new FeatureCreator().createFromParcel(parcel);
        assertEquals("sms_code", feature.getName());
        assertEquals(5L, feature.getVersion());

        parcel = Parcel.obtain();
        new WakeLockEvent(1000L, 7, "lock", 1, Arrays.asList("pkg"), "key", 2000L, 3, "host", "second",
                0.5f, 60000L, "code", true).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        WakeLockEvent event = (WakeLockEvent) new WakeLockEventCreator().createFromParcel(parcel);
        assertEquals(1000L, event.getTimeMillis());
        assertEquals(7, event.getEventType());
        parcel.recycle();
    }

    @Test
    public void pendingResultBecomesATaskValueOrAnApiException() {
        TestResult ok = new TestResult();
        Task<Void> okTask = ResultTasks.toTaskVoid(ok);
        ok.setResult(ok.createFailedResult(new Status(0)), new Status(0));
        assertTrue(okTask.isSuccessful());

        TestResult failed = new TestResult();
        Task<Void> failedTask = ResultTasks.toTaskVoid(failed);
        failed.forceFailureUnlessReady(new Status(8, "lost"));
        assertEquals(8, ((ApiException) failedTask.getException()).getStatusCode());
    }

    @Test
    public void payloadTokenCarriesTheEncryptedSignalMessage() throws Exception {
        TaskListener task = new TaskListener();
        task.value = 42L;
        EncryptorHolder.encryptor = (data, key) -> {
            byte[] out = data.clone();
            for (int i = 0; i < out.length; i++) {
                out[i] ^= key[i % key.length];
            }
            return out;
        };
        try {
            String token = PayloadEncoder.assembleToken(task, "k");

            SignalEnvelope envelope = LiteMessage.parseFrom(new SignalEnvelope(), StringCodec.decode(token, true));
            assertEquals(2, envelope.mode);
            byte[] message = EncryptorHolder.encryptor.encrypt(envelope.chunks[0], "k".getBytes());
            assertEquals(Long.valueOf(42L), LiteMessage.parseFrom(new TaskListener(), message).value);
        } finally {
            EncryptorHolder.encryptor = null;
        }
    }

    static final class TestResult extends com.google.android.gms.common.api.internal.BasePendingResult<ApiResult> {
        @Override
        public ApiResult createFailedResult(Status status) {
            return () -> status;
        }
    }
}
