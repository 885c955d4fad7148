#!/usr/bin/env bash
# Android resources for the Maven build (run by pom.xml in generate-sources):
# unpacks each .aar that pom.xml copies, puts its classes on the classpath, then Debian's aapt makes and compiles R for the app
# and every library package, and the resource apk that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
classes=$target/classes
mkdir -p "$classes/com/android/tools" "$target/generated-sources/r" "$target/android"
framework=/usr/share/android-framework-res/framework-res.apk
res_args=() packages=
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages="${packages:+$packages:}$package"
done
for file in "$target"/test-aars/*.aar; do
  mkdir -p "$target/test-classes" && unzip -p "$file" classes.jar > "$file.jar" && unzip -qo "$file.jar" -d "$target/test-classes"
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_"
# R classes are compiled here rather than given to kotlinc as sources: R.java files in the libraries' packages hide the
# libraries' nested classes from kotlinc
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 javac -nowarn --release 8 -d "$classes"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/android/resources.ap_
android_custom_package=com.szg_tech.hearthfailure
PROPS
