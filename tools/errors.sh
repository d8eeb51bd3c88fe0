#!/usr/bin/env bash
# Compiles every file of src/main/java (the pom's exclude list aside) and prints the compiler's
# errors, one per line, paths relative to the project. Usage: tools/errors.sh [build-dir] [grep-pattern]
set -u
cd "$(dirname "$0")/.."
dir=${1:-target-all}
case "$dir" in /*) ;; *) dir="$PWD/$dir" ;; esac
mvn -B -q compile -Dbuild.dir="$dir" -Dcompile.src="$PWD/src/main/java" > "$dir.log" 2>&1
grep -E '^\[ERROR\] (file:|/)' "$dir.log" | grep -v kotlin_module | sed -e "s#^\[ERROR\] file://$PWD/##" -e "s#^\[ERROR\] $PWD/##" | sort -u | grep -E "${2:-.}"
