#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks each AAR that Maven copied to target/aar-files
# to target/aar/ and its classes (classes.jar, libs/*.jar) to target/classes, where javac and the
# tests find them. Then links the app's resources with those of every AAR against the platform's
# framework-res.apk: writes the R classes of the app and of each library to
# target/generated-sources/r, the resource apk to target/res/resources.ap_, and the
# test_config.properties through which Robolectric reads them.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/aar target/classes
for entry in target/aar-files/*.aar; do
  dir=target/aar/$(basename "$entry" .aar)
  if [ ! -d "$dir" ]; then
    unzip -q -o "$entry" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
    done
  fi
done
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=target/res
mkdir -p "$OUT/compiled" target/generated-sources/r target/test-classes/com/android/tools

overlays=()
packages=()
for aar in target/aar/*/; do
  name=$(basename "$aar")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    zip="$OUT/compiled/$name.zip"
    [ -f "$zip" ] || aapt2 compile --dir "$aar/res" -o "$zip"
    overlays+=(-R "$zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

rm -f "$OUT/compiled/app.zip"
aapt2 compile --dir src/main/res -o "$OUT/compiled/app.zip"

aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  "${overlays[@]}" "$OUT/compiled/app.zip" --auto-add-overlay \
  "${assets[@]}" --stable-ids src/main/stable-ids.txt \
  --java target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -o "$OUT/resources.ap_"

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$OUT/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.game.doteenpanch
EOF
