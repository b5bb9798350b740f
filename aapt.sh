#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven copied into target/aar, puts their classes in
# target/classes (on the compile and test class paths), and compiles the app's resources with
# Debian's aapt: R for the app and for each library package (same ids), the resource file, and the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
gen=target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" target/test-config/com/android/tools
res=(); pkgs=()
mkdir -p target/classes
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -x 'META-INF/*' -d target/classes 2>/dev/null
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
# com.zendesk.sdk: the Zendesk stand-in's R (the app reads its app_name and snackbar_text).
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/app.ap_ \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" com.zendesk.sdk | sort -u | paste -sd:)"
cat > target/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.evladex.taxistrasbourg
PROPS
