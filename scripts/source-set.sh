#!/usr/bin/env bash
# Called by the pom (antrun, initialize): links into $1 every source file of src/main/java and
# stubs/ that excluded-sources.txt does not leave out. Its lines are bash patterns on paths relative
# to those folders (* also crosses /); a line starting with ! takes files back in; the last match wins.
set -euo pipefail
OUT=$1
mapfile -t rules < <(grep -vE '^\s*(#|$)' excluded-sources.txt || true)
rm -rf "$OUT"; mkdir -p "$OUT"
for root in src/main/java stubs/libs; do
  [ -d "$root" ] || continue
  while IFS= read -r -d '' file; do
    rel=${file#"$root"/}
    keep=1
    for rule in "${rules[@]}"; do
      if [[ $rule == '!'* ]]; then [[ $rel == ${rule:1} ]] && keep=1
      else [[ $rel == $rule ]] && keep=0; fi
    done
    if [ $keep = 1 ]; then
      mkdir -p "$OUT/$(dirname "$rel")"
      ln -s "$PWD/$file" "$OUT/$rel"
    fi
  done < <(find "$root" -type f \( -name '*.kt' -o -name '*.java' \) -print0)
done
