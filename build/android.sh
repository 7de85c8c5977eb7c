#!/bin/bash
# Puts the AARs' classes on the class path and makes R and the resources .ap_ with Debian's aapt.
set -e
T=target
A=$T/aar
mkdir -p $T/classes $T/aar-classes $T/test-classes $T/generated-sources/r
unpack() { # aar, where its classes go
  local name=$(basename "$1" .aar) dir=$A/x/$(basename "$1" .aar)
  local fresh=; [ -d "$dir" ] || fresh=1
  [ -n "$fresh" ] && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
  done
  if [ -n "$fresh" ] && [ -d "$dir/res" ]; then # newer syntax that aapt 1 can't read
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  return 0
}
for f in $A/main/*.aar; do unpack "$f" $T/aar-classes; done
cp -r $T/aar-classes/. $T/classes/
for f in $A/test/*.aar; do [ -f "$f" ] && unpack "$f" $T/test-classes; done
RES=(-S src/main/res) PKGS=()
for d in $A/x/*/; do
  for f in $A/main/*.aar; do [ "$(basename "$f" .aar)" = "$(basename "$d")" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES+=(-S "$d/res")
      PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
    fi
  done
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
PKGS+=(com.ralrerix.ushersdk sdk.res.values) # the SDK code's own R classes
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" "${ASSETS[@]}" \
  -J $T/generated-sources/r ${EXTRA:+--extra-packages $EXTRA} -F $T/resources.ap_
