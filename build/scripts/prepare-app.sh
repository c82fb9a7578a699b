#!/usr/bin/env bash
# Before the app compiles: copies src/main/java less the files named in left-out.txt (neither
# compiler may see them), compiles src/main/res and the manifest with Debian's aapt into R for the
# app and every library package, and points Robolectric at the result.
# Usage: prepare-app.sh <project root> <app target dir> <libs target dir> [<left-out list>]
set -euo pipefail
root=$(cd "$1" && pwd)
target=$2
libs=$3
listing=${4:-$1/left-out.txt}
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target"

# 1. the sources the build compiles
python3 "$here/filter-sources.py" "$listing" "$root/src/main/java" "$target/src-java"

# 2. resources
gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
res_args=(-S "$root/src/main/res")
while read -r dir; do res_args+=(-S "$dir"); done < "$libs/aar-res-dirs.txt"
extra=$(grep -v '^com.nordavik.flashlight$' "$libs/aar-packages.txt" | sort -u | paste -sd: -)
asset_args=()
[ -d "$root/src/main/assets" ] && asset_args=(-A "$root/src/main/assets")
# aapt links against API 29, which has no specialUse or microphone service types: it gets a copy
# without them (Robolectric reads the manifest itself)
mkdir -p "$target/aapt"
sed -E 's/ android:foregroundServiceType="[^"]*"//' "$root/src/main/AndroidManifest.xml" > "$target/aapt/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$target/aapt/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$extra" "${asset_args[@]}" "${res_args[@]}"
python3 "$here/patch-r.py" "$gen"

# 3. Robolectric reads the app's resources from here
mkdir -p "$target/generated-test-resources/com/android/tools"
{
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_custom_package=com.nordavik.flashlight"
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  [ -d "$root/src/main/assets" ] && echo "android_merged_assets=$root/src/main/assets"
  true
} > "$target/generated-test-resources/com/android/tools/test_config.properties"
