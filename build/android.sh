#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin would: unpacks the AARs that
# target/aar/{main,all} hold, makes their res/ readable by Debian's aapt (v1),
# links the app's and the libraries' resources into R sources and a resource
# apk, and puts the libraries' classes on the class paths (Mosby aside: the
# pom moves it to AndroidX). Usage: build/android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
aar=$target/aar
rm -rf "$aar/x" "$aar/test-classes" "$target/generated-sources/r"
mkdir -p "$aar/x" "$aar/test-classes" "$target/classes" "$target/generated-sources/r"

for file in "$aar"/all/*.aar; do
    name=$(basename "$file" .aar)
    unzip -qo "$file" -d "$aar/x/$name"
    case "$name" in mvp-*|presentermanager-*|utils-fragment-*) continue ;; esac
    # Test-only libraries go beside the test classes, the rest with the app's.
    classes=$target/classes
    [ -e "$aar/main/$name.aar" ] || classes=$aar/test-classes
    for jar in "$aar/x/$name/classes.jar" "$aar/x/$name"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
done

# aapt v1 knows neither <id name=".."/>, format= on android: attrs of a
# declare-styleable, nor forward "@id/" references in layouts.
find "$aar"/x/*/res -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#"@id/#"@+id/#g'

res=() packages=()
for dir in "$aar"/x/*; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
