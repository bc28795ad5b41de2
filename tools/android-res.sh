#!/usr/bin/env bash
# Usage: android-res.sh <basedir> <builddir> [excluded source files...]
# Unpacks the AARs, links the resources with aapt v1 (R.java for the app and every library
# package with resources, plus the resource APK), writes Robolectric's test_config.properties,
# and stages src/main/java minus the pom's exclusion list as the main source root.
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?builddir}; shift 2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
X=$OUT/aar/x; GEN=$OUT/generated-sources/r; APK=$OUT/android/resources.ap_
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0. stage the main sources: a symlink for each file of src/main/java not in the exclusion list
SRC=$OUT/generated-sources/app
rm -rf "$SRC"; mkdir -p "$SRC"
declare -A SKIP=(); for f in "$@"; do SKIP[$f]=1; done
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) -printf '%P\n') | while read -r f; do
  if [ -z "${SKIP[$f]:-}" ]; then mkdir -p "$SRC/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$SRC/$f"; fi
done

# 1. unpack each AAR once (the .aar files are named groupId.artifactId-version.aar)
unpack() { # $1 = aar file, $2 = where its classes go
  local n; n=$(basename "$1" .aar)
  if [ ! -f "$X/$n/.done" ] || [ "$1" -nt "$X/$n/.done" ]; then
    rm -rf "${X:?}/$n"; mkdir -p "$X/$n"
    unzip -q -o "$1" -d "$X/$n"
    if [ -d "$X/$n/res" ]; then
      find "$X/$n/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr)[[:space:]]+format="[^"]*"([[:space:]]+name="android:[^"]*")#\1\2#g'
      find "$X/$n/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
      find "$X/$n/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
      find "$X/$n/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    fi
    touch "$X/$n/.done"
  fi
  mkdir -p "$2"
  for j in "$X/$n/classes.jar" "$X/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
mkdir -p "$X"
for a in "$OUT"/aar/main/*.aar; do unpack "$a" "$OUT/classes"; done
for a in "$OUT"/aar/test/*.aar; do if [ -f "$a" ]; then unpack "$a" "$OUT/test-classes"; fi; done

# 2. link resources: app first (it wins), then every library with resources
S=(-S "$BASE/src/main/res"); PKGS=(com.zalsalin.customer com.necer com.kwad.sdk com.qq.e)
for a in "$OUT"/aar/main/*.aar; do
  d=$X/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "$BASE/src/main/res" "$MANIFEST" "$OUT/aar/main" "$0" -newer "$APK" -print -quit)" ]; then
  echo "android-res: up to date"
else
  rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
  aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" "${S[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
    --extra-packages "$EXTRA" -J "$GEN" -F "$APK"
fi

# 3. tell Robolectric where the binary resources are
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(ls "$OUT"/aar/main/*.aar | wc -l) AARs, R for $APP_PKG + $(echo "$EXTRA" | tr : "\n" | wc -l) library packages, $APK"
