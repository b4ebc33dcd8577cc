#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): puts the classes of every AAR on the class path
# (unzipped into target/classes) and links the Android resources with Debian's aapt2 into
# target/resources.ap_ and target/generated-sources/r/**/R.java.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/flat
packages=()
flats=()
for aar in $T/aar/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if unzip -l "$aar" classes.jar >/dev/null 2>&1; then
        unzip -p "$aar" classes.jar > $T/aar-res/$name.jar
        (cd $T/classes && unzip -qo ../aar-res/$name.jar -x 'META-INF/*')
    fi
    if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
        rm -rf $T/aar-res/$name && mkdir -p $T/aar-res/$name
        unzip -qo "$aar" 'res/*' AndroidManifest.xml -d $T/aar-res/$name
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar-res/$name/AndroidManifest.xml | head -1)
        aapt2 compile --dir $T/aar-res/$name/res -o $T/flat/$name.zip
        packages+=("$pkg")
        flats+=(-R $T/flat/$name.zip)
    fi
done
if [ -d src/main/res ]; then
    aapt2 compile --dir src/main/res -o $T/flat/main.zip
    flats+=(-R $T/flat/main.zip)
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    ${extra:+--extra-packages "$extra"} "${flats[@]}" "${assets[@]}" \
    --java $T/generated-sources/r -o $T/resources.ap_
