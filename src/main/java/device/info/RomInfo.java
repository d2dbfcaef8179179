/*
 * Reports which vendor Android ROM the device runs by writing the keys rom and rom_version into a
 * JSON object. fillRomInfo builds rom from a vendor prefix (MIUI, FLYME or EMUI), the EMUI version
 * property when set, and Build.VERSION.INCREMENTAL. getRomVersion builds rom_version from vendor
 * system properties and Build.DISPLAY. Vendor checks run in a fixed order, and the first match
 * decides the result.
 */
package device.info;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * rom info采集
 */
public class RomInfo extends InfoItem {
    public RomInfo() {
        super(true, false);
    }

    @Override
    public String getName() {
        return "Rom";
    }

    @Override
    public boolean fillRomInfo(final JSONObject dest) throws JSONException {
        StringBuilder romBuilder = new StringBuilder(16);

        if (RomUtils.isMiui()) {
            romBuilder.append("MIUI-");
        } else if (RomUtils.isFlyme()) {
            romBuilder.append("FLYME-");
        } else { // 根据emui属性及品牌判断是否为EMUI
            // The EMUI prefix is added when this property mentions emotionui or magicui, or else
            // when the brand or manufacturer starts with huawei or honor.
            String version = RomUtils.getProp("ro.build.version.emui");
            String emotionUiVersion = version;
            if (TextUtils.isEmpty(version)) {
                emotionUiVersion = RomUtils.getProp("ro.build.version.emui");
            }
            if (TextUtils.isEmpty(emotionUiVersion) || !(emotionUiVersion.toLowerCase().contains("emotionui") || emotionUiVersion.toLowerCase().contains("magicui"))) {
                if (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase().startsWith("huawei")) {
                    romBuilder.append("EMUI-");
                } else if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().startsWith("huawei") || !TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase().startsWith("honor") || !TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().startsWith("honor")) {
                    romBuilder.append("EMUI-");
                }
            } else {
                romBuilder.append("EMUI-");
            }
            // The raw property is appended whenever present, even if no prefix was added, so rom
            // reads prefix, property, dash, incremental.
            if (!TextUtils.isEmpty(version)) {
                romBuilder.append(version).append("-");
            }
        }
        // Every branch ends with the incremental build, so a device matching no vendor gets only
        // this value.
        romBuilder.append(Build.VERSION.INCREMENTAL);

        dest.put("rom", romBuilder.toString());

        String romVersionStr = getRomVersion();
        // rom_version is left out when empty rather than written as an empty string.
        if (!TextUtils.isEmpty(romVersionStr))
            dest.put("rom_version", romVersionStr);
        return true;
    }

    /**
     * 按rom类型拼接rom_version
     */
    private String getRomVersion() {
        // Stays empty only if no branch finds a value, for example a Flyme device whose
        // Build.DISPLAY lacks flyme.
        String romVersionStr = "";
        if (RomUtils.isMiui()) {
            if (RomUtils.isMiui()) {
                // MIUI form: miui_, the UI version name, an underscore, then the incremental
                // build.
                romVersionStr = StringUtils.startBuilder("miui_").append(RomUtils.getProp("ro.miui.ui.version.name")).append("_").append(Build.VERSION.INCREMENTAL).toString();
            }
        } else if (RomUtils.isFlyme()) {
            String display = Build.DISPLAY;
            if (display != null && display.toLowerCase().contains("flyme")) {
                romVersionStr = display;
            }
        } else if (RomUtils.isColorOs()) {
            if (RomUtils.isColorOs()) {
                // ColorOS form: coloros_, the opporom property, an underscore, then Build.DISPLAY.
                romVersionStr = StringUtils.startBuilder("coloros_").append(RomUtils.getProp("ro.build.version.opporom")).append("_").append(Build.DISPLAY).toString();
            }
        } else {
            String romVersion = "";
            String version = RomUtils.getProp("ro.build.version.emui");
            // Sources tried in order: the EMUI or MagicUI property, the vivo display id containing
            // RomUtils.vivoMarker, Build.DISPLAY containing RomUtils.gnMarker, a 360 or qiku
            // device, the letv release property, then plain Build.DISPLAY.
            if (version != null && (version.toLowerCase().contains("emotionui") || version.toLowerCase().contains("magicui"))) {
                romVersion = version + "_" + Build.DISPLAY;
            }
            if (TextUtils.isEmpty(romVersion)) {
                String vivoDisplay = RomUtils.getProp("ro.vivo.os.build.display.id");
                if (!TextUtils.isEmpty(vivoDisplay) && vivoDisplay.toLowerCase().contains(RomUtils.vivoMarker)) {
                    romVersion = RomUtils.getProp("ro.vivo.os.build.display.id") + "_" + RomUtils.getProp("ro.vivo.product.version");
                } else if (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains(RomUtils.gnMarker)) {
                    romVersion = Build.DISPLAY + "_" + RomUtils.getProp("ro.gn.sv.version");
                } else {
                    // Manufacturer and brand are joined, so a match in either one selects the 360
                    // form.
                    String manubrandDesc = Build.MANUFACTURER + Build.BRAND;
                    if (!TextUtils.isEmpty(manubrandDesc) && (manubrandDesc.toLowerCase().contains("360") || manubrandDesc.toLowerCase().contains("qiku"))) {
                        romVersion = RomUtils.getProp("ro.build.uiversion") + "_" + Build.DISPLAY;
                    } else if (!TextUtils.isEmpty(RomUtils.getProp("ro.letv.release.version"))) {
                        romVersion = StringUtils.startBuilder("eui_").append(RomUtils.getProp("ro.letv.release.version")).append("_").append(Build.DISPLAY).toString();
                    }
                    if (TextUtils.isEmpty(romVersion)) {
                        // Last resort when no vendor source gave a value; may be empty if
                        // Build.DISPLAY is.
                        romVersion = Build.DISPLAY;
                    }
                }
            }
            romVersionStr = romVersion;
        }
        return romVersionStr;
    }

}
