#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, runs Debian's aapt over the app's and the AARs' resources
# (R classes and the resource apk Robolectric reads), and puts the AARs' classes on the class path.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
out=$target/aar; classes=$target/classes; testclasses=$target/test-classes
mkdir -p "$out" "$classes" "$testclasses" "$target/generated-sources/r"

unpack() { # aar dir, classes dir
  local aar=$1 dest=$2 name
  name=$(basename "$aar" .aar)
  if [ ! -d "$out/$name" ] || [ "$aar" -nt "$out/$name" ]; then
    rm -rf "$out/$name"; mkdir -p "$out/$name"
    (cd "$out/$name" && jar xf "$aar")
    # aapt v1 cannot read two aapt2-only forms
    if [ -d "$out/$name/res" ]; then
      find "$out/$name/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      # nor an @id/ reference to an id that a later view declares
      find "$out/$name/res" -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for jar in "$out/$name/classes.jar" "$out/$name"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$dest" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
  done
  return 0
}

resargs=(); packages=()
for aar in "$target"/aars/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$classes"
  name=$(basename "$aar" .aar)
  if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
    resargs+=(-S "$out/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$target/aars/$(basename "$aar")" ] && continue
  unpack "$aar" "$testclasses"
done

extra=$(IFS=:; echo "${packages[*]:-}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
