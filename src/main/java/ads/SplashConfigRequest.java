package ads;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.tools.controlcenterios.SpleshActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * The splash's config request: POSTs the app key to the app's service. The response (the ad
 * configuration JSON) goes to the listener, an error to the error listener.
 */
public final class SplashConfigRequest extends StringRequest {
    public final Ref.ObjectRef<String> keyRef;

    public SplashConfigRequest(SpleshActivity activity, Ref.ObjectRef<String> keyRef,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, "https://www.app-service.example/third_party_service/app_service.php", listener, errorListener);
        this.keyRef = keyRef;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", keyRef.element);
        params.put("device", "0");
        return params;
    }
}
