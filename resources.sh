#!/usr/bin/env bash
# Called by the build (pom.xml) in target/: unpacks each AAR of the support library, puts its classes on
# the class path, makes R with Debian's aapt and packs the resources that Robolectric loads.
set -euo pipefail
app=$1
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=()
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$n"
  case $n in androidx.test.*) out=test-classes;; *) out=classes;; esac
  [ ! -f "aar/$n/classes.jar" ] || unzip -qo "aar/$n/classes.jar" -d "$out" -x 'META-INF/*'
  [ ! -d "aar/$n/res" ] || res+=(-S "aar/$n/res")
done
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$app/res" "${res[@]}" -A "$app/assets" -J generated-sources/r -F resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
