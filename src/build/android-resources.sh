#!/usr/bin/env bash
# Android build step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-resources.sh BASEDIR BUILD_DIR APP_PACKAGE
#
# Inputs (copied earlier by maven-dependency-plugin:copy-dependencies -DincludeTypes=aar):
#   BUILD_DIR/aars/main/*.aar         every compile/runtime-scope AAR
#   BUILD_DIR/aars/test/*.aar         every test-scope AAR (e.g. androidx.test:monitor from Robolectric)
# Outputs:
#   BUILD_DIR/aars/{main,test}/<name>/ each AAR unpacked
#   BUILD_DIR/classes/                classes.jar (+ libs/*.jar) of every main AAR, extracted
#   BUILD_DIR/test-classes/           classes.jar (+ libs/*.jar) of every test AAR, extracted
#   BUILD_DIR/android/res/NNN-<aar>/  copy of each AAR's res/, patched for aapt 1 (see patch_res)
#   BUILD_DIR/generated-sources/r/    R.java for APP_PACKAGE and for every AAR package
#   BUILD_DIR/android/resources.ap_   compiled resources + binary manifest + assets (read by Robolectric)
#
# Environment overrides: AAPT (default: aapt), ANDROID_FRAMEWORK_RES
# (default: /usr/share/android-framework-res/framework-res.apk, Debian package android-framework-res).
set -euo pipefail

basedir=${1:?basedir}
build=${2:?build dir}
app_package=${3:?app package}

AAPT=${AAPT:-aapt}
ANDROID_FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "ERROR: '$AAPT' not found. Install it with: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$ANDROID_FRAMEWORK_RES" ]; then
  echo "ERROR: $ANDROID_FRAMEWORK_RES missing. Install it with: apt-get install -y android-framework-res" >&2
  exit 1
fi

aars_main=$build/aars/main
aars_test=$build/aars/test
res_out=$build/android/res
r_out=$build/generated-sources/r
apk=$build/android/resources.ap_

# unzip is fast; fall back to the JDK's jar tool when it is not installed.
extract() { # extract ZIP DEST
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

extract_classes() { # extract_classes AAR_ROOT DEST
  local dir
  [ -d "$1" ] || return 0
  for dir in "$1"/*/; do
    dir=${dir%/}
    if [ -f "$dir/classes.jar" ]; then extract "$dir/classes.jar" "$2"; fi
    for j in "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"   # the libraries' jar manifests are meaningless here
  return 0
}

# aapt 1 (Android 10, API 29 framework) is stricter than the aapt2 that AAR resources are written
# for. patch_res rewrites a copy of each AAR's res/ (never the AAR itself):
#  1. <id name="x"/> (aapt2 shorthand)            -> <item type="id" name="x"/>
#  2. <attr name="android:foo" format="..."/>      -> <attr name="android:foo"/>
#     (inside <declare-styleable>; aapt 1 treats a format on a framework attr as a redefinition)
#  3. "@id/x" in layouts etc. (forward reference)  -> "@+id/x"  (aapt 1 needs @+id to create it)
# Needed only by newer AndroidX/Material (appcompat >= 1.4, core >= 1.7, material >= 1.5);
# no-ops for the older ones:
#  4. res/*-v31 ... *-v99 folders are dropped: they use API 31+ framework attrs/colors
#     (android:lStar, @android:color/system_*) that API 29's framework-res.apk lacks; the
#     unqualified fallbacks stay, so the app simply gets the pre-Android-12 look.
#  5. <attr name="android:lStar"/> in core's ColorStateListItem styleable ->
#     <attr name="android_lStar" format="float"/>: a private attr whose R field has the same name
#     (R.styleable.ColorStateListItem_android_lStar, read by core's ColorStateListInflaterCompat),
#     so library bytecode links; it is never set, like android:lStar on API < 31.
#  6. aapt2 <macro name="m">?attr/x</macro> definitions are expanded: every @macro/m becomes ?attr/x
#     (aapt2 does the same substitution at compile time) and the <macro> lines are removed.
#  7. <dimen name="d">30%</dimen> -> <item name="d" type="dimen" format="fraction">30%</item>
expand_macros() { # expand_macros RES_DIRS
  local defs
  defs=$(mktemp)
  # name<TAB>value for every single-line <macro name="name">value</macro>
  grep -rhoE --include='*.xml' '<macro name="[^"]+">[^<]*</macro>' "$1" \
    | sed -E 's#<macro name="([^"]+)">[[:space:]]*([^<]*[^<[:space:]])[[:space:]]*</macro>#\1\t\2#' > "$defs" || true
  if [ -s "$defs" ]; then
    grep -rlZ --include='*.xml' -e '@macro/' -e '<macro ' "$1" | while IFS= read -r -d '' f; do
      awk -v defs="$defs" '
        BEGIN { FS = "\t"; while ((getline line < defs) > 0) { split(line, kv, "\t"); m[kv[1]] = kv[2] } FS = " " }
        /<macro name="[^"]*">[^<]*<\/macro>/ { next }
        { out = ""; rest = $0
          while (match(rest, /@macro\/[A-Za-z0-9_.]+/)) {
            name = substr(rest, RSTART + 7, RLENGTH - 7)
            out = out substr(rest, 1, RSTART - 1) ((name in m) ? m[name] : substr(rest, RSTART, RLENGTH))
            rest = substr(rest, RSTART + RLENGTH)
          }
          print out rest }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
    done
  fi
  rm -f "$defs"
}

patch_res() { # patch_res DIR_OF_RES_DIRS  (DIR/<lib>/values/..., patched in a few big batches)
  find "$1" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])' \
    -exec rm -rf {} +
  expand_macros "$1"
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

rm -rf "$res_out" "$r_out" "$apk"
mkdir -p "$res_out" "$r_out" "$build/classes" "$build/test-classes"

unpack_aars() { # unpack_aars DIR : DIR/x.aar -> DIR/x/
  local aar
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    rm -rf "${aar%.aar}"
    extract "$aar" "${aar%.aar}"
  done
}

unpack_aars "$aars_main"
unpack_aars "$aars_test"
extract_classes "$aars_main" "$build/classes"
extract_classes "$aars_test" "$build/test-classes"

res_args=(-S "$basedir/src/main/res")
# TnsAPI (ru.pelmeria.tnsapi) was a library module and uses its own unqualified R
extra_packages=(ru.pelmeria.tnsapi)
n=0
for dir in "$aars_main"/*/; do
  dir=${dir%/}
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  # a library needs its own R class when its R.txt is not empty (it then references <pkg>.R)
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then
    extra_packages+=("$pkg")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    n=$((n + 1))
    dest=$res_out/$(printf '%03d' $n)-$name
    cp -r "$dir/res" "$dest"
    res_args+=(-S "$dest")
  fi
done
patch_res "$res_out"

assets_args=()
[ -d "$basedir/src/main/assets" ] && assets_args=(-A "$basedir/src/main/assets")

extra_args=()
if [ ${#extra_packages[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(IFS=:; echo "${extra_packages[*]}")")
fi

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  "${assets_args[@]}" \
  -I "$ANDROID_FRAMEWORK_RES" \
  -J "$r_out" \
  -F "$apk" \
  "${extra_args[@]}"
{ set +x; } 2>/dev/null

[ -f "$r_out/${app_package//.//}/R.java" ] || { echo "ERROR: aapt did not generate R.java for $app_package" >&2; exit 1; }
echo "android-resources: ${#extra_packages[@]} library R classes, $n AAR res dirs, apk $(wc -c < "$apk") bytes"
