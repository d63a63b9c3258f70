#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AAR dependencies that Maven copied to
# target/aar-files, puts their classes into target/classes, and compiles the app's resources with Debian's
# aapt (v1) against framework-res, writing R for the app and for every library package (one id table) and
# target/android/resources.ap_ + AndroidManifest.xml for Robolectric.
set -euo pipefail
base=$1
target=$base/target
aars=$target/aar-files
out=$target/aar
gen=$target/generated-sources/r
android=$target/android
framework=/usr/share/android-framework-res/framework-res.apk

if [ ! -f "$out/.unpacked" ] || [ -n "$(find "$aars" -newer "$out/.unpacked" -name '*.aar')" ]; then
  rm -rf "$out"
  mkdir -p "$out" "$target/classes"
  for f in "$aars"/*.aar; do
    d=$out/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$target/classes"
    done
  done
  # aapt v1 does not read three aapt2 spellings found in these libraries' res.
  find "$out" -path '*/res/values*' -name '*.xml' -exec perl -pi -e \
    's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g' {} +
  find "$out" -path '*/res/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  touch "$out/.unpacked"
fi

rm -rf "$gen" "$android"
mkdir -p "$gen" "$android"
cp "$base/src/main/AndroidManifest.xml" "$android/AndroidManifest.xml"
args=()
packages=()
for d in "$out"/*/; do
  case $(basename "$d") in
    material-*|appcompat-*) ;;
    *) [ -d "$d/res" ] && args+=(-S "$d/res") ;;
  esac
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# The app's res comes first, then material and appcompat, so that the first -S wins.
ordered=(-S "$base/src/main/res")
for d in "$out"/material-* "$out"/appcompat-*; do [ -d "$d/res" ] && ordered+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$android/AndroidManifest.xml" -I "$framework" \
  "${ordered[@]}" "${args[@]}" \
  -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --output-text-symbols "$android" -F "$android/resources.ap_"
