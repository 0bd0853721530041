#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml): strips build/excludes.txt into the Ant pattern file that the
# source copy reads (each $ doubled, as Ant reads $$ as $), puts the classes of the AARs on the class path, and links the resources with aapt,
# with those of the libraries, into the linked resources that Robolectric loads and the R classes that the code and the
# libraries read.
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

# resources: one table from the app's res/ and, as overlays after it, each library's res/ (a copy under libres/
# without translations and folders for APIs above the framework's 29, rewritten for aapt v1 by build/libres.pl)
fwattrs="$target/framework-attrs.txt"
[ -s "$fwattrs" ] || aapt dump resources "$framework" \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$fwattrs"
libres=()
declare -A rnames   # R package -> the files that name the entries of its R class
for aar in "$target"/aars/main/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  from="$target/aars/x/$name"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$from/AndroidManifest.xml" | head -1)
  [ -s "$from/R.txt" ] && rnames[$pkg]+=" $from/R.txt"
  [ -d "$from/res" ] || continue
  into="$target/libres/$name"
  if [ ! -e "$into/.done" ]; then
    rm -rf "$into" && mkdir -p "$into/res"
    for dir in "$from"/res/*/; do
      [ -d "$dir" ] || continue
      qualifiers=$(basename "$dir" | tr '-' '\n' | tail -n +2)
      grep -qE '^([a-z]{2,3}|r[A-Z]{2}|b\+.*|v3[0-9])$' <<< "$qualifiers" || cp -r "$dir" "$into/res/"
    done
    find "$into/res" -name '*.xml' | perl "$root/build/libres.pl" "$fwattrs"
    touch "$into/.done"
  fi
  libres+=(-S "$into/res")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$target/aapt" && mkdir -p "$target/aapt"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libres[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/aapt" -F "$target/resources.ap_" --output-text-symbols "$target"

# R classes, all with the table's ids: the app's packages hold every entry; each other package that the code
# imports an R from, or a library reads its own R from, holds the entries that the code or the library names
rdir="$target/generated-sources/r"
rm -rf "$rdir" && mkdir -p "$rdir"
src="$root/src/main/java"
grep -rhoE '\bR\.[a-z]+\.[A-Za-z0-9_]+' "$src" | sed -E 's/.*R\.([a-z]+)\.(.*)/\1 \2/' | sort -u > "$target/R.code-names"
for pkg in $( (grep -rhoE '^import [a-z][A-Za-z0-9_.]*\.R;?$' "$src" | sed -E 's/^import //'
               grep -rhoE '\b[a-z][a-z0-9_]*(\.[a-z0-9_]+)+\.R\.[a-z]+\.' "$src") | sed -E 's/\.R(;|\..*)?$//' | sort -u); do
  [ "$pkg" = android ] || rnames[$pkg]+=" $target/R.code-names"
done
rclass() {
  local pkg=$1; shift
  mkdir -p "$rdir/${pkg//.//}" && awk -v pkg="$pkg" -f "$root/build/rjava.awk" "$target/R.txt" "$@" > "$rdir/${pkg//.//}/R.java"
}
apps="com.geonaute.geonaute com.torrodex.coach.presentation"
for pkg in $apps; do rclass "$pkg"; done
for pkg in "${!rnames[@]}"; do
  [[ " $apps " == *" $pkg "* ]] && continue
  rclass "$pkg" ${rnames[$pkg]}
done
