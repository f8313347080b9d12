#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go into target/classes (so both
# compilers and the tests see them), their res is linked with the app's by Debian's aapt, which
# writes R.java for the app and each AAR package and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r" "$T/main-src"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # core names android:lStar (API 31), which the Android 10 framework apk lacks: drop that
    # one attribute so the rest of its resources link.
    # Resources for API 30 and up name platform attributes Android 10's framework apk lacks;
    # the default resources stand in for them.
    # Glance's layouts for API 31 and up name only older attributes and are kept: it picks them
    # by the running SDK.
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9]' ! -name 'layout-v3*' -exec rm -rf {} +
    grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i '/android:lStar/d' || true
    # aapt (v1) reads ids only as <item type="id">, not the newer <id> tag.
    grep -rl '<id ' "$dir/res" | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' || true
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Test-only AARs (WorkManager's test helpers) carry classes alone.
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] && unzip -q -o -p "$aar" classes.jar > "$T/test-helpers.jar" && unzip -q -o "$T/test-helpers.jar" -d "$T/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=me.obrivel.moememos
PROPS
