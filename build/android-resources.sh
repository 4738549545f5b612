#!/usr/bin/env bash
# Build step run by Maven at generate-sources: puts the AARs' classes on the class paths, makes R
# with Debian's aapt and tells Robolectric where the packed resources are.
# Arguments: the JDK's jar tool, the framework-res.apk that aapt links against.
set -euo pipefail
JAR="$1"; FRAMEWORK="$2"
ROOT="$(pwd)"; T="$ROOT/target"
mkdir -p "$T/classes" "$T/test-classes" "$T/aars/exploded" "$T/generated-sources/r" "$T/merged-assets" \
         "$T/test-config/com/android/tools"

explode() { # explode <aar> <classes dir>
  local aar="$1" out="$2" dir="$T/aars/exploded/$(basename "$1" .aar)"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && "$JAR" xf "$aar")
    touch "$dir/.done"
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && "$JAR" xf "$j")
  done
  rm -rf "$out/META-INF"
  echo "$dir"
}

RES_ARGS=(); PACKAGES=()
for aar in "$T"/aars/main/*.aar; do
  dir="$(explode "$aar" "$T/classes")"
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/merged-assets/"
  if [ -s "$dir/R.txt" ]; then
    PACKAGES+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$aar" ] && explode "$aar" "$T/test-classes" >/dev/null
done
[ -d "$ROOT/src/main/assets" ] && cp -r "$ROOT/src/main/assets/." "$T/merged-assets/"

EXTRA="$(IFS=:; echo "${PACKAGES[*]}")"
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$ROOT/src/main/res" "${RES_ARGS[@]}" -A "$T/merged-assets" -J "$T/generated-sources/r" \
  --custom-package renvomex.hdvideoplayer --extra-packages "$EXTRA" -F "$T/resources.ap_"

cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=renvomex.hdvideoplayer
PROPS
