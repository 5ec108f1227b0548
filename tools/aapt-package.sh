#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and runs Debian's aapt over the
# app's and the AARs' resources: R.java for every package and the resources apk that Robolectric loads.
set -euo pipefail
export LC_ALL=C
for v in AAPT FRAMEWORK_RES MANIFEST APP_RES APP_ASSETS AAR_FILES AAR_TEST_FILES AAR_DIR AAR_TEST_DIR CLASSES_DIR TEST_CLASSES_DIR GEN_DIR APK; do
  [ -n "${!v:-}" ] || { echo "ERROR: $v not set" >&2; exit 1; }
done
command -v "$AAPT" >/dev/null || { echo "ERROR: aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "ERROR: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

unzip_to() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

unpack() { # $1 aar files, $2 unpack dir, $3 classes dir
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d="$2/$(basename "$aar" .aar)"
    mkdir -p "$d"; unzip_to "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$3"; done
    for j in "$d"/res/values*/*.xml; do
      [ -f "$j" ] || continue
      sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' "$j"
    done
    for j in "$d"/res/layout*/*.xml; do [ -f "$j" ] && sed -i -e 's#"@id/#"@+id/#g' "$j"; done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
unpack "$AAR_FILES" "$AAR_DIR" "$CLASSES_DIR"
unpack "$AAR_TEST_FILES" "$AAR_TEST_DIR" "$TEST_CLASSES_DIR"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
args=(package -f -m --auto-add-overlay --no-crunch -M "$MANIFEST" -I "$FRAMEWORK_RES" -J "$GEN_DIR" -F "$APK" -S "$APP_RES")
[ -d "$APP_ASSETS" ] && args+=(-A "$APP_ASSETS")
pkgs=()
for d in "$AAR_DIR"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && args+=(-A "$d/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
IFS=: read -r -a extra <<< "${EXTRA_R_PACKAGES:-}"
all=$(printf '%s\n' "${pkgs[@]}" "${extra[@]}" | grep -v "^$app_pkg\$" | grep -v '^$' | sort -u | paste -sd: -)
[ -n "$all" ] && args+=(--extra-packages "$all")
rm -rf "$GEN_DIR" "$APK"; mkdir -p "$GEN_DIR" "$(dirname "$APK")"
"$AAPT" "${args[@]}"
