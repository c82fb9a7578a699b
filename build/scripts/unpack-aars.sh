#!/usr/bin/env bash
# Unzips each AAR named in target/aar-paths.txt (in order: the order is the resource priority),
# merges its classes into target/classes, stages its resources for Debian's aapt and records its
# manifest package. Usage: unpack-aars.sh <module target dir>
set -euo pipefail
target=$1
here=$(cd "$(dirname "$0")" && pwd)
aars="$target/aars"
# nothing to do when the same AARs were unpacked before
if [ -f "$target/aars.stamp" ] && cmp -s "$target/aar-paths.txt" "$target/aars.stamp" && [ -d "$target/classes" ]; then
  exit 0
fi
rm -rf "$aars"
mkdir -p "$aars" "$target/classes"
: > "$target/aar-packages.txt"
: > "$target/aar-res-dirs.txt"
n=0
mapfile -t paths < <(tr ':' '\n' < "$target/aar-paths.txt")
for aar in "${paths[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n + 1))
  name=$(basename "$aar" .aar)
  dir="$aars/$(printf '%03d' "$n")-$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  pkg=$(python3 -c 'import re,sys; print(re.search(r"package=\"([^\"]+)\"", open(sys.argv[1]).read()).group(1))' "$dir/AndroidManifest.xml")
  echo "$pkg" >> "$target/aar-packages.txt"
  if [ -d "$dir/res" ]; then
    python3 "$here/stage-res.py" "$dir/res" "$dir/res-staged"
    echo "$dir/res-staged" >> "$target/aar-res-dirs.txt"
  fi
done
cp "$target/aar-paths.txt" "$target/aars.stamp"
echo "unpacked $n AARs"
