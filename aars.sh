#!/bin/sh
# Unpacks the AARs that Maven copied into target/aars: their classes go to target/classes, their
# resources with the app's to Debian's aapt, which makes the R classes and target/bible.ap_.
set -e
cd target
rm -rf aar r classes
mkdir -p aar r classes
res="" pkgs=""
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
    done
    if [ -d "$d/res" ]; then
        # aapt 1 rejects the short <id name=.../> tag.
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F bible.ap_ --extra-packages "${pkgs#:}"
javac -nowarn -d classes $(find r -name R.java)
