#!/bin/sh
# Opens the Android libraries (.aar) that Maven fetched into target/aars, puts their classes into
# target/classes, and compiles the app's and the libraries' resources: R.java for every package
# and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
# extra R packages that the code names over the app's own resources
res="" pkgs=":com.lorretec.wall:com.lorretec.provider:com.lorretec.basis"
for a in target/aars/*.aar; do
  [ -e "$a" ] || continue
  d=target/aar/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../../$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && (mkdir -p target/classes && cd target/classes && jar xf "../../$j")
  done
  if [ -d "$d/res" ]; then
    # aapt reads the older form of id items only
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res="$res -S $d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
[ -d target/classes/META-INF ] && find target/classes/META-INF -type f ! -name "*.kotlin_module" -delete  # Kotlin top-level functions need the module files
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res \
  ${pkgs:+--extra-packages ${pkgs#:}} -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
