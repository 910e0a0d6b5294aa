#!/bin/bash
# Compile app + library (AAR) resources with Debian's aapt, generate R.java for the app package and
# every library package that has resources (--extra-packages), and write Robolectric's
# com/android/tools/test_config.properties pointing at the merged manifest and the resource APK.
# Usage: aapt-resources.sh <dir with AndroidManifest.xml and res/> <unpacked AAR dir> <target dir>
set -euo pipefail
APP=$1; UNPACKED=$2; T=$3
FW=${FRAMEWORK_RES_APK:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/aapt" "$T/test-classes/com/android/tools"
resargs=(); pkgs=()
for d in "$UNPACKED"/*/; do
  d=${d%/}
  # material-components and constraintlayout use aapt2-only resource syntax (<macro>, redefined attrs); no app
  # code inflates their views, so only their classes are on the class path
  case $(basename "$d") in material-1.*|constraintlayout-2.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand: copy and rewrite to <item type="id" .../>
    r="$T/aapt/libres/$(basename "$d")"; rm -rf "$r"; mkdir -p "$r"; cp -r "$d/res/." "$r/"
    find "$r" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    # framework-res.apk is API 29: drop library resource folders for API 30 and later, whose attrs it lacks
    find "$r" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    resargs+=(-S "$r")
  fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
run_aapt() {
  aapt package -f -m --auto-add-overlay \
    -M "$APP/AndroidManifest.xml" \
    -S "$APP/res" "${resargs[@]}" \
    -I "$FW" \
    -J "$T/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$T/aapt/resources.ap_"
}
# Debian's framework-res.apk is API 29: attributes newer than that (e.g. android:lStar, API 31) used in
# libraries' <declare-styleable> are unknown to aapt. Strip each such <attr> and retry.
for attempt in 1 2 3 4 5 6 7 8 9 10; do
  if run_aapt > "$T/aapt/log" 2>&1; then break; fi
  missing=$(grep -o 'unable to find attribute android:[A-Za-z0-9_]*' "$T/aapt/log" | sed 's/.*android://' | sort -u)
  if [ -z "$missing" ] || [ $attempt = 10 ]; then cat "$T/aapt/log" >&2; exit 1; fi
  for a in $missing; do
    echo "aapt: stripping <attr name=\"android:$a\"/> (newer than framework-res API level) from library styleables"
    find "$T/aapt/libres" -path '*/values*/*.xml' -exec sed -i -E "s#<attr name=\"android:$a\"[[:space:]]*/>##g" {} +
  done
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$APP/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
PROPS
echo "aapt: R for $(echo "$extra" | tr : '\n' | wc -l) library packages + app; resources in $T/aapt/resources.ap_"
