#!/usr/bin/env bash
# Build step that Maven runs (pom.xml) after copying the AARs to $1/lib: it unpacks them, merges
# their classes into $1/classes.jar for the class path, and links src/main/res with every AAR's
# res/ through Debian's aapt into R sources ($2) and $1/res.apk, which Robolectric loads.
set -euo pipefail
aar=$1 gen=$2
rm -rf "$aar/x" "$aar/classes" "$gen"
mkdir -p "$aar/x" "$aar/classes" "$gen"
res=() pkgs=()
for f in "$aar"/lib/*.aar; do
    d=$aar/x/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$aar/classes"
    done
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
    # aapt 10 knows no resource qualified for API 30 or later, nor some newer forms.
    rm -rf "$d"/res/*-v[3-9][0-9]
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    sed -i -E -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's|<dimen name="([^"]*)">([0-9]+%)</dimen>|<item name="\1" type="dimen">\2</item>|' \
        "$d"/res/values*/*.xml
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
(cd "$aar/classes" && jar cfM ../classes.jar .)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$aar/res.apk"
