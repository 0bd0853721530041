#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml): strips build/excludes.txt into the Ant pattern file that the
# source copy reads (each $ doubled, as Ant reads $$ as $), puts the classes of the AARs on the class path, and links the resources with aapt,
# which writes R for every R package that the code imports and the linked resources that Robolectric loads.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's/[$]/$$/g' "$root/build/excludes.txt" > "$target/excludes.ant"

# AARs: classes.jar and libs/*.jar exploded into the classes folders, which start empty each build so that
# no class of a file now left out stays behind; each AAR stays unpacked under aars/x for aapt
explode() {
  local from=$1 into=$2 aar name dir
  rm -rf "$into" && mkdir -p "$into"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aars/x/$name"
    if [ ! -e "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir" && touch "$dir/.done"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$into" || [ $? -eq 1 ]; fi
    done
  done
}
explode "$target/aars/main" "$target/classes"
explode "$target/aars/test" "$target/test-classes"

# resources
rdir="$target/generated-sources/r"
rm -rf "$rdir" && mkdir -p "$rdir"
packages=com.torrodex.coach.presentation
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${assets[@]}" \
  -I "$framework" -J "$rdir" -F "$target/resources.ap_" \
  --extra-packages "$packages" --output-text-symbols "$target"
