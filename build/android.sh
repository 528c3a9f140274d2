#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the classes of the copied AARs on the class paths and links
# the libraries' and the app's resources with Debian's aapt2 into R.java and target/resources.ap_,
# the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/unpacked $T/aar/flat $T/generated-sources/r
mkdir -p $T/aar/unpacked $T/aar/flat $T/generated-sources/r $T/classes $T/test-classes/com/android/tools $T/assets

unpack() { # aar, classes dir; leaves the AAR's contents in $dir
    dir=$T/aar/unpacked/$(basename "$1" .aar)
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}

libraries=()
packages=()
for aar in $T/aar/main/*.aar; do
    unpack "$aar" $T/classes
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir.zip"
        libraries+=(-R "$dir.zip")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# AARs that only the tests use (androidx.test's monitor, brought by Robolectric).
for aar in $T/aar/test/*.aar; do
    [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

aapt2 compile --dir src/main/res -o $T/aar/flat/app.zip
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${libraries[@]}" -R $T/aar/flat/app.zip \
    --java $T/generated-sources/r --custom-package com.quatator.euro2020simulation \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -o $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.quatator.euro2020simulation
PROPERTIES
