package standin.shadows;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the host's geofencing (Play services) under Robolectric: keeps the registered
 * geofences with the pending intent each was added with, removes them by request id or intent,
 * and, when the device enters one (enter), delivers the transition to that intent the way Play
 * services fills it in (transition and the triggering geofences as parcels).
 */
@Implements(GeofencingClient.class)
public class ShadowGeofencingClient {
    private static final class Registration {
        final Geofence geofence;
        final PendingIntent intent;

        Registration(Geofence geofence, PendingIntent intent) {
            this.geofence = geofence;
            this.intent = intent;
        }
    }

    private static final Map<String, Registration> registered = new LinkedHashMap<>();

    @Implementation
    protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        for (Geofence geofence : request.getGeofences()) {
            registered.put(geofence.getRequestId(), new Registration(geofence, intent));
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(List<String> requestIds) {
        requestIds.forEach(registered::remove);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(PendingIntent intent) {
        registered.values().removeIf(r -> r.intent.equals(intent));
        return Tasks.forResult(null);
    }

    /** The request ids of the geofences registered now. */
    public static List<String> registeredIds() {
        return new ArrayList<>(registered.keySet());
    }

    /** The device enters the geofence: its pending intent gets the enter transition. */
    public static void enter(Context context, String requestId) throws PendingIntent.CanceledException {
        Registration r = registered.get(requestId);
        if (r == null) {
            throw new IllegalStateException("no geofence " + requestId);
        }
        Parcel parcel = Parcel.obtain();
        ((Parcelable) r.geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        Intent fillIn = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences);
        r.intent.send(context, 0, fillIn);
    }

    @Resetter
    public static void reset() {
        registered.clear();
    }
}
