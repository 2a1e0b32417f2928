#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (and target/aar-test): their classes go to
# target/classes, their resources are linked with the app's by aapt into target/app.ap_, and
# R.java is written for the app and every AAR package. Robolectric finds the result through
# com/android/tools/test_config.properties on the test class path.
set -euo pipefail
T="$PWD/target"
X="$T/aar-unpacked"
R="$T/generated-sources/r"
rm -rf "$X" "$R"
mkdir -p "$X" "$R" "$T/classes" "$T/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$T"/aar/*.aar; do
    d="$X/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 10 does not know the <id name="x"/> tag.
        find "$d/res" -path '*values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
# AARs that only the tests use (androidx.test for Robolectric): classes only.
for aar in "$T"/aar-test/*.aar; do
    [ -f "$T/aar/$(basename "$aar")" ] && continue
    d="$X/test-$(basename "$aar" .aar)"
    unzip -q -o "$aar" classes.jar -d "$d"
    unzip -q -o "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$R" -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.tools.controlcenterios
PROPS
