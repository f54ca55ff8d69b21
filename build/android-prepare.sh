#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (called by maven-antrun-plugin in generate-sources):
#  1. unpacks every AAR of the build once into $BUILD_DIR/aar/<name>/ and rewrites its resources for aapt v1;
#  2. puts each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs) or target/test-classes (test-only);
#  3. runs ONE aapt package that writes R.java for the app, its extra packages and every AAR package with resources,
#     and the resources APK that Robolectric reads (test_config.properties: android_resource_apk).
set -euo pipefail
: "${BUILD_DIR:?}" "${AARS_MAIN:?}" "${AARS_ALL:?}" "${MANIFEST:?}" "${APP_RES:?}" "${GEN_DIR:?}" "${APK:?}"
here=$(cd "$(dirname "$0")" && pwd)
aar_dir="$BUILD_DIR/aar"; classes="$BUILD_DIR/classes"; test_classes="$BUILD_DIR/test-classes"
mkdir -p "$aar_dir" "$classes" "$test_classes"

command -v aapt >/dev/null || { echo "android-prepare: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$ANDROID_FRAMEWORK_RES" ] || { echo "android-prepare: $ANDROID_FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | sed '/^$/d' | sort -u; }
main_aars=$(split "$AARS_MAIN"); all_aars=$(split "$AARS_ALL")

# A changed AAR set (other versions) wipes the unpacked classes so that no stale class survives.
stamp="$aar_dir/.set"
if [ "$(cat "$stamp" 2>/dev/null)" != "$all_aars" ]; then
  rm -rf "$aar_dir" "$classes" "$test_classes"; mkdir -p "$aar_dir" "$classes" "$test_classes"
fi

new_dirs=()
for aar in $all_aars; do
  name=$(basename "$aar" .aar); dir="$aar_dir/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; new_dirs+=("$dir")
    if grep -qxF "$aar" <<<"$main_aars"; then dest="$classes"; else dest="$test_classes"; fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" '*.class' -d "$dest" 2>/dev/null || true
    done
  fi
done
[ ${#new_dirs[@]} -eq 0 ] || python3 "$here/aapt1-compat.py" "${new_dirs[@]}"
echo "$all_aars" > "$stamp"

# One aapt run: R for every package, and the resources APK.
res_args=(-S "$APP_RES"); pkgs="$EXTRA_PACKAGES"
for aar in $main_aars; do
  dir="$aar_dir/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs:$pkg"
  fi
done
asset_args=(); [ -d "${APP_ASSETS:-}" ] && asset_args=(-A "$APP_ASSETS")
rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$ANDROID_FRAMEWORK_RES" -J "$GEN_DIR" --extra-packages "$pkgs" -F "$APK"
