#!/usr/bin/env bash
# Called by the pom (antrun, initialize): unpack AARs, classes -> target/(test-)classes,
# aapt -> R.java (app + library packages) and the resource apk Robolectric loads.
set -euo pipefail
AAR_FILES=$1; AARS=$2; CLASSES=$3; TEST_CLASSES=$4; RDIR=$5; APK=$6
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
TEST_ONLY='^androidx\.test\.'

bash "$(dirname "$0")/install-android-tools.sh"

mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES"
for aar in "$AAR_FILES"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$AARS/$name"
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  dest=$CLASSES
  if [[ "$name" =~ $TEST_ONLY ]]; then dest=$TEST_CLASSES; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null
  done
  # aapt v1 rejects <id name=x/> and re-declared android: attrs (aapt2 accepts both)
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  fi
  touch "$dir/.done"
done

res_args=(-S src/main/res)
pkgs=()
for manifest in "$AARS"/*/AndroidManifest.xml; do
  lib=$(dirname "$manifest")
  [[ "$(basename "$lib")" =~ $TEST_ONLY ]] && continue
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    res_args+=(-S "$lib/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
  # these keep the R classes that src/main/java holds, with numbers pinned in res/values/public.xml
  [[ "$pkg" == androidx.cardview || "$pkg" == androidx.lifecycle.ktx ]] && continue
  if [ -s "$lib/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$RDIR"; mkdir -p "$RDIR" "$(dirname "$APK")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -A src/main/assets \
  "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$RDIR" \
  --extra-packages "$extra" \
  -F "$APK"
