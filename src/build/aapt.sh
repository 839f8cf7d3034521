#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class path, makes R for the app and the libraries with Debian's aapt, and tells
# Robolectric where the manifest and the compiled resources are.
set -e
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
S=''
P=''
for f in $t/aars/main/*.aar $t/aars/test/*.aar; do
  case $f in
    */test/*) [ -e $t/aars/main/${f##*/} ] && continue; out=$t/test-classes ;;
    *) out=$t/classes ;;
  esac
  d=${f%.aar}
  rm -rf $d; mkdir -p $d; unzip -qo $f -d $d
  if [ $out = $t/classes ] && [ -d $d/res ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qo $j -d $out -x 'META-INF/*'
  done
done
# aapt v1 does not know aapt2's <id name="x"/> shorthand.
grep -rl '<id name=' $t/aars --include=*.xml | xargs -r sed -i 's#<id name="\([^"]*\)"[^/]*/>#<item type="id" name="\1"/>#g'
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $S \
  --extra-packages ${P#:} -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $PWD/src/main/AndroidManifest.xml $PWD/$t/resources.ap_ "$1" > $t/test-classes/com/android/tools/test_config.properties
