#!/usr/bin/env bash
# Unpacks each AAR's classes onto the class path and makes R for the app and every library package with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/robolectric/com/android/tools" "$T/assets"
res=(); pkgs=()
for a in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
for d in "$T"/aars/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/aar-classes"
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes"; done; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
cp -r "$T/aar-classes/." "$T/classes/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/robolectric/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=com.galtevia.foreign_trade
P
