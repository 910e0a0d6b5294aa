#!/bin/bash
# Lays out the tree the compilers see: src/main/java less the files named in left-out.txt, plus stubs/.
# Files are hard-linked (copied where links fail), so the compilers' messages name target/staged paths.
# Usage: stage-sources.sh <repo root> <staged dir>
set -euo pipefail
ROOT=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$ROOT"
{ (cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./#src/main/java/#') \
    | grep -vxF -f <(grep -v '^#' left-out.txt | grep .) || true; } | while read -r f; do
  d="$OUT/${f#src/main/java/}"; mkdir -p "$(dirname "$d")"; ln "$f" "$d" 2>/dev/null || cp "$f" "$d"
done
if [ -d stubs ]; then
  (cd stubs && find . -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do
    d="$OUT/${f#./}"; mkdir -p "$(dirname "$d")"; ln "stubs/$f" "$d" 2>/dev/null || cp "stubs/$f" "$d"
  done
fi
echo "stage-sources: $(find "$OUT" -type f | wc -l) files staged, $(grep -v '^#' left-out.txt | grep -c .) left out"
