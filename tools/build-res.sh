#!/usr/bin/env bash
# Makes what the Android build tools would: R for the app and each library, the resource package that
# Robolectric reads, and the AARs' classes on the class path. Called by Maven with the build directory.
set -euo pipefail
T=$1
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
pkgs=()
for file in "$T"/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar="$T/aar-x/$name"
  [ -d "$aar" ] || { mkdir -p "$aar" && unzip -qo "$file" -d "$aar"; }
  if [ -d "$aar/res" ]; then
    fixed="$T/aar-res/$name"
    if [ ! -d "$fixed" ]; then
      mkdir -p "$fixed" && cp -r "$aar/res/." "$fixed/"
      # aapt v1 does not read <id name="x"/> in values
      { grep -rlZ '<id name=' "$fixed" || true; } | xargs -0r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g'
    fi
    res+=(-S "$fixed")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
  if [ ! -f "$T/classes/.aar-$name" ]; then
    mkdir -p "$T/classes"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"; fi
    done
    touch "$T/classes/.aar-$name"
  fi
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quateto.shenguanji
PROPS
