/*
 * Gson type token capturing List<AppItem> for generic deserialization; the constructor ignores its
 * service argument.
 */
package controlcenter.listeners;

import app.dorrorix.AppItem;
import com.google.gson.reflect.TypeToken;

import com.tools.controlcenterios.controlservice.ControlService;

import java.util.List;

public class AppItemListType extends TypeToken<List<AppItem>> {
    public AppItemListType(ControlService service) {
    }
}
