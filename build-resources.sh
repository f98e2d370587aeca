#!/bin/sh
# Run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied into
# target/aar-main and target/aar-test, puts their classes on the class paths, makes R and the
# resource apk with aapt, and writes the test_config.properties that Robolectric reads.
set -e
t=$1
for scope in main test; do
  out=$t/classes; [ $scope = main ] || out=$t/test-classes
  mkdir -p $out
  for a in $t/aar-$scope/*.aar; do
    [ -f $a ] || continue
    d=$t/aar/$scope/$(basename $a .aar)
    mkdir -p $d
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $out; done
  done
done
res=''; packages=''
for d in $t/aar/main/*; do
  [ ! -d $d/res ] || res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  packages="$packages${packages:+:}$p"
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages $packages
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
